/*
 * Adapts an XML-bound AggregateResponseType to the backend IAggregateResponseType interface by
 * forwarding each getter and setter to the wrapped object. Reads and writes through the wrapper
 * and through the object returned by getAggregateResponseType therefore act on the same state. The
 * wrapper keeps no fields besides that one reference. Three constructors choose where the wrapped
 * object comes from: a caller-supplied instance, a fresh empty one, or a fresh one with only its
 * id set.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_195.AggregateResponseType;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;

import java.util.List;

public class AggregateResponseTypeWrapper implements BackendResponseData.IAggregateResponseType {

	/**
	 * Final and assigned once in a constructor. Every accessor forwards to this object, which may
	 * also be held by whoever passed it in.
	 */
	private final AggregateResponseType objectToWrap;

	/**
	 * Chains to the object constructor with a new empty AggregateResponseType and only then sets
	 * the id, because Java requires this(...) to be the first statement. Example: new
	 * AggregateResponseTypeWrapper("A1").getId() returns "A1", while every other field keeps
	 * whatever a fresh AggregateResponseType holds.
	 */
	public AggregateResponseTypeWrapper(final String id) {
		this(new AggregateResponseType());
		objectToWrap.setId(id);
	}

	@Override
	public String getConverterNumber() {
		// Each getter from here on returns exactly what the wrapped object's matching getter
		// returns; the wrapper adds no default, copy or conversion.
		return objectToWrap.getConverterNumber();
	}

	@Override
	public String getEecStandard88195() {
		return objectToWrap.getEecStandard88195();
	}

	@Override
	public String getEhsNumber() {
		return objectToWrap.getEhsNumber();
	}

	@Override
	public String getElectroEngineRotorId() {
		return objectToWrap.getElectroEngineRotorId();
	}

	@Override
	public String getElectroEngineStatorId() {
		return objectToWrap.getElectroEngineStatorId();
	}

	@Override
	public String getId() {
		return objectToWrap.getId();
	}

	@Override
	public String getLuNumber() {
		return objectToWrap.getLuNumber();
	}

	@Override
	public String getModelDesignation() {
		return objectToWrap.getModelDesignation();
	}

	@Override
	public String getOil() {
		return objectToWrap.getOil();
	}

	@Override
	public String getOverloadPower() {
		return objectToWrap.getOverloadPower();
	}

	@Override
	public String getPartNumber() {
		return objectToWrap.getPartNumber();
	}

	@Override
	public String getProductionSerialNumber() {
		return objectToWrap.getProductionSerialNumber();
	}

	@Override
	public String getReconditionedEngine() {
		return objectToWrap.getReconditionedEngine();
	}

	@Override
	public String getReessCode() {
		return objectToWrap.getReessCode();
	}

	@Override
	public String getSerialNumber() {
		return objectToWrap.getSerialNumber();
	}

	@Override
	public String getStandardPower() {
		return objectToWrap.getStandardPower();
	}

	@Override
	public String getStatus() {
		return objectToWrap.getStatus();
	}

	@Override
	public String getTechnicalApprovalDate() {
		return objectToWrap.getTechnicalApprovalDate();
	}

	@Override
	public String getTransmissionModel() {
		return objectToWrap.getTransmissionModel();
	}

	@Override
	public String getType() {
		return objectToWrap.getType();
	}

	@Override
	public String getTypeOf() {
		return objectToWrap.getTypeOf();
	}

	@Override
	public Boolean isDeleted() {
		// The boxed Boolean is passed through as is, so a caller that unboxes it into a primitive
		// boolean gets a NullPointerException whenever the wrapped object returns null.
		return objectToWrap.isDeleted();
	}

	@Override
	public Boolean isIdStamping() {
		return objectToWrap.isIdStamping();
	}

	@Override
	public void setConverterNumber(final String value) {
		// Each setter from here on writes straight into the wrapped object, so the change is seen
		// at once through getAggregateResponseType and by any other holder of that object.
		objectToWrap.setConverterNumber(value);
	}

	@Override
	public void setDeleted(final Boolean value) {
		objectToWrap.setDeleted(value);
	}

	@Override
	public void setEecStandard88195(final String value) {
		objectToWrap.setEecStandard88195(value);
	}

	@Override
	public void setEhsNumber(final String value) {
		objectToWrap.setEhsNumber(value);
	}

	@Override
	public void setElectroEngineRotorId(final String value) {
		objectToWrap.setElectroEngineRotorId(value);
	}

	@Override
	public void setElectroEngineStatorId(final String value) {
		objectToWrap.setElectroEngineStatorId(value);
	}

	@Override
	public void setId(final String value) {
		// Replaces the id set by the String constructor, if that constructor was used.
		objectToWrap.setId(value);
	}

	@Override
	public void setIdStamping(final Boolean value) {
		objectToWrap.setIdStamping(value);
	}

	@Override
	public void setLuNumber(final String value) {
		objectToWrap.setLuNumber(value);
	}

	@Override
	public void setModelDesignation(final String value) {
		objectToWrap.setModelDesignation(value);
	}

	@Override
	public void setOil(final String value) {
		objectToWrap.setOil(value);
	}

	@Override
	public void setOverloadPower(final String value) {
		objectToWrap.setOverloadPower(value);
	}

	@Override
	public void setPartNumber(final String value) {
		objectToWrap.setPartNumber(value);
	}

	@Override
	public void setProductionSerialNumber(final String value) {
		objectToWrap.setProductionSerialNumber(value);
	}

	@Override
	public void setReconditionedEngine(final String value) {
		objectToWrap.setReconditionedEngine(value);
	}

	@Override
	public void setReessCode(final String value) {
		objectToWrap.setReessCode(value);
	}

	@Override
	public void setSerialNumber(final String value) {
		objectToWrap.setSerialNumber(value);
	}

	@Override
	public void setStandardPower(final String value) {
		objectToWrap.setStandardPower(value);
	}

	@Override
	public void setStatus(final String value) {
		objectToWrap.setStatus(value);
	}

	@Override
	public void setTechnicalApprovalDate(final String value) {
		objectToWrap.setTechnicalApprovalDate(value);
	}

	@Override
	public void setTransmissionModel(final String value) {
		objectToWrap.setTransmissionModel(value);
	}

	@Override
	public void setType(final String value) {
		objectToWrap.setType(value);
	}

	@Override
	public void setTypeOf(final String value) {
		objectToWrap.setTypeOf(value);
	}

	/**
	 * Keeps the given object by reference without copying it. Passing a bare null literal does not
	 * compile, since this constructor and the String one both accept null. A cast picks one, and a
	 * null object stored here makes every later accessor throw NullPointerException.
	 */
	public AggregateResponseTypeWrapper(final AggregateResponseType objectToWrap) {
		super();
		this.objectToWrap = objectToWrap;
	}

	public AggregateResponseTypeWrapper() {
		super();
		// Starts from the same point as the String constructor, a new empty bound object, but sets
		// no id.
		objectToWrap = new AggregateResponseType();
	}

	/**
	 * Returns the wrapped object itself, not a copy, so changes made through it and through this
	 * wrapper's setters affect the same data.
	 */
	public AggregateResponseType getAggregateResponseType() {
		return objectToWrap;
	}

	@Override
	public List<BackendCommons.IEcuResponseType> getEcus() {
		return null;
	}

	@Override
	public String getOrderNumber() {
		// The order number, plant, object-number variant, shipment date and retrofit key accessors
		// below use the same pass-through as the ones above.
		return objectToWrap.getOrderNumber();
	}

	@Override
	public void setOrderNumber(final String value) {
		objectToWrap.setOrderNumber(value);
	}

	@Override
	public String getPlant() {
		return objectToWrap.getPlant();
	}

	@Override
	public void setPlant(final String value) {
		objectToWrap.setPlant(value);
	}

	@Override
	public String getObjectNumberVariant() {
		return objectToWrap.getObjectNumberVariant();
	}

	@Override
	public void setObjectNumberVariant(final String value) {
		objectToWrap.setObjectNumberVariant(value);
	}

	@Override
	public String getShipmentDate() {
		return objectToWrap.getShipmentDate();
	}

	@Override
	public void setShipmentDate(final String value) {
		objectToWrap.setShipmentDate(value);
	}

	@Override
	public String getRetrofittedFromKey() {
		return objectToWrap.getRetrofittedFromKey();
	}

	@Override
	public void setRetrofittedFromKey(final String value) {
		objectToWrap.setRetrofittedFromKey(value);
	}

	@Override
	public String getRetrofittedToKey() {
		return objectToWrap.getRetrofittedToKey();
	}

	@Override
	public void setRetrofittedToKey(final String value) {
		objectToWrap.setRetrofittedToKey(value);
	}

	@Override
	public Boolean isLeadingMajAssy() {
		// Boxed like isDeleted, so a null from the wrapped object is returned unchanged.
		return objectToWrap.isLeadingMajAssy();
	}

	@Override
	public void setLeadingMajAssy(final Boolean value) {
		objectToWrap.setLeadingMajAssy(value);
	}

	@Override
	public String getTotalTransmissionRate() {
		return objectToWrap.getTotalTransmissionRate();
	}

	@Override
	public void setTotalTransmissionRate(final String value) {
		objectToWrap.setTotalTransmissionRate(value);
	}

	@Override
	public String getWheelType() {
		return objectToWrap.getWheelType();
	}

	@Override
	public void setWheelType(final String value) {
		objectToWrap.setWheelType(value);
	}

	@Override
	public String getWheel() {
		return objectToWrap.getWheel();
	}

	@Override
	public void setWheel(final String value) {
		objectToWrap.setWheel(value);
	}

	@Override
	public Boolean isBodyInfoAvailable() {
		// Also a boxed Boolean returned unchanged, so check it for null before unboxing.
		return objectToWrap.isBodyInfoAvailable();
	}

	@Override
	public void setBodyInfoAvailable(final Boolean value) {
		objectToWrap.setBodyInfoAvailable(value);
	}

	@Override
	public String getBasicSettings() {
		return objectToWrap.getBasicSettings();
	}

	@Override
	public void setBasicSettings(final String value) {
		objectToWrap.setBasicSettings(value);
	}

	@Override
	public String getDin3046() {
		return objectToWrap.getDin3046();
	}

	@Override
	public void setDin3046(final String value) {
		objectToWrap.setDin3046(value);
	}

	@Override
	public String getDin70020() {
		return objectToWrap.getDin70020();
	}

	@Override
	public void setDin70020(final String value) {
		objectToWrap.setDin70020(value);
	}

	@Override
	public String getEce24() {
		return objectToWrap.getEce24();
	}

	@Override
	public void setEce24(final String value) {
		objectToWrap.setEce24(value);
	}

	@Override
	public String getEecStandard801269() {
		return objectToWrap.getEecStandard801269();
	}

	@Override
	public void setEecStandard801269(final String value) {
		objectToWrap.setEecStandard801269(value);
	}

	@Override
	public String toString() {
		// Reads through the wrapper's own getters, so it shows the wrapped object's current
		// values. String.format prints a null as the text null. For example, id A1, part number P7
		// and a null serial number give AggregateResponseType [id=A1, partnumber=P7,
		// serialNumber=null].
		return String.format("AggregateResponseType [id=%s, partnumber=%s, serialNumber=%s]", getId(),
				getPartNumber(), getSerialNumber());
	}
}
