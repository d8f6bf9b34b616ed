/*
 * Adapts a generated AggregateResponseType to the backend's IAggregateResponseType interface. It
 * holds one instance and forwards each scalar getter and setter to it unchanged, so the wrapper
 * keeps no state of its own and every write lands in the wrapped object. Battery modules and cells
 * are read back as lists of per-element wrappers, built fresh on each call. New entries are
 * created through the add methods, which append the new element's inner object to the wrapped list
 * and return its wrapper. To build an aggregate from scratch, use the no-argument constructor; to
 * read an existing object, pass it in.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.AggregateResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.stream.Collectors;

public class AggregateResponseTypeWrapper implements BackendResponseData.IAggregateResponseType {

	/**
	 * The single backing object, fixed at construction. Every accessor below reads or writes it,
	 * so two wrappers built over the same instance see each other's changes.
	 */
	private final AggregateResponseType objectToWrap;

	/**
	 * Wraps the given instance by reference, without copying it. There is no null check, so a null
	 * argument leads to a NullPointerException at the first accessor call rather than here.
	 */
	public AggregateResponseTypeWrapper(AggregateResponseType objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Starts from a new, empty AggregateResponseType so a caller can fill it through the setters
	 * and the add methods.
	 */
	public AggregateResponseTypeWrapper() {
		this(new AggregateResponseType());
	}

	/**
	 * From here on the getters return the wrapped object's values as they are, with no trimming,
	 * defaulting or conversion.
	 */
	@Override
	public String getConverterNumber() {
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

	/**
	 * Returns the boxed Boolean unchanged, so the result can be null; unboxing it straight into a
	 * boolean would then throw a NullPointerException.
	 */
	@Override
	public Boolean isDeleted() {
		return objectToWrap.isDeleted();
	}

	@Override
	public Boolean isIdStamping() {
		return objectToWrap.isIdStamping();
	}

	/**
	 * Each setter writes straight through to the wrapped object without validation, so null or
	 * empty strings are passed on as given.
	 */
	@Override
	public void setConverterNumber(String value) {
		objectToWrap.setConverterNumber(value);
	}

	@Override
	public void setDeleted(Boolean value) {
		objectToWrap.setDeleted(value);
	}

	@Override
	public void setEecStandard88195(String value) {
		objectToWrap.setEecStandard88195(value);
	}

	@Override
	public void setEhsNumber(String value) {
		objectToWrap.setEhsNumber(value);
	}

	@Override
	public void setElectroEngineRotorId(String value) {
		objectToWrap.setElectroEngineRotorId(value);
	}

	@Override
	public void setElectroEngineStatorId(String value) {
		objectToWrap.setElectroEngineStatorId(value);
	}

	@Override
	public void setId(String value) {
		objectToWrap.setId(value);
	}

	@Override
	public void setIdStamping(Boolean value) {
		objectToWrap.setIdStamping(value);
	}

	@Override
	public void setLuNumber(String value) {
		objectToWrap.setLuNumber(value);
	}

	@Override
	public void setModelDesignation(String value) {
		objectToWrap.setModelDesignation(value);
	}

	@Override
	public void setOil(String value) {
		objectToWrap.setOil(value);
	}

	@Override
	public void setOverloadPower(String value) {
		objectToWrap.setOverloadPower(value);
	}

	@Override
	public void setPartNumber(String value) {
		objectToWrap.setPartNumber(value);
	}

	@Override
	public void setProductionSerialNumber(String value) {
		objectToWrap.setProductionSerialNumber(value);
	}

	@Override
	public void setReconditionedEngine(String value) {
		objectToWrap.setReconditionedEngine(value);
	}

	@Override
	public void setReessCode(String value) {
		objectToWrap.setReessCode(value);
	}

	@Override
	public void setSerialNumber(String value) {
		objectToWrap.setSerialNumber(value);
	}

	@Override
	public void setStandardPower(String value) {
		objectToWrap.setStandardPower(value);
	}

	@Override
	public void setStatus(String value) {
		objectToWrap.setStatus(value);
	}

	@Override
	public void setTechnicalApprovalDate(String value) {
		objectToWrap.setTechnicalApprovalDate(value);
	}

	@Override
	public void setTransmissionModel(String value) {
		objectToWrap.setTransmissionModel(value);
	}

	@Override
	public void setType(String value) {
		objectToWrap.setType(value);
	}

	@Override
	public void setTypeOf(String value) {
		objectToWrap.setTypeOf(value);
	}

	@Override
	public List<BackendCommons.IEcuResponseType> getEcus() {
		return null;
	}

	@Override
	public String getOrderNumber() {
		return objectToWrap.getOrderNumber();
	}

	@Override
	public void setOrderNumber(String value) {
		objectToWrap.setOrderNumber(value);
	}

	@Override
	public String getPlant() {
		return objectToWrap.getPlant();
	}

	@Override
	public void setPlant(String value) {
		objectToWrap.setPlant(value);
	}

	@Override
	public String getObjectNumberVariant() {
		return objectToWrap.getObjectNumberVariant();
	}

	@Override
	public void setObjectNumberVariant(String value) {
		objectToWrap.setObjectNumberVariant(value);
	}

	@Override
	public String getShipmentDate() {
		return objectToWrap.getShipmentDate();
	}

	@Override
	public void setShipmentDate(String value) {
		objectToWrap.setShipmentDate(value);
	}

	@Override
	public String getRetrofittedFromKey() {
		return objectToWrap.getRetrofittedFromKey();
	}

	@Override
	public void setRetrofittedFromKey(String value) {
		objectToWrap.setRetrofittedFromKey(value);
	}

	@Override
	public String getRetrofittedToKey() {
		return objectToWrap.getRetrofittedToKey();
	}

	@Override
	public void setRetrofittedToKey(String value) {
		objectToWrap.setRetrofittedToKey(value);
	}

	/**
	 * Like the other Boolean accessors, this pair passes null through in both directions.
	 */
	@Override
	public Boolean isLeadingMajAssy() {
		return objectToWrap.isLeadingMajAssy();
	}

	@Override
	public void setLeadingMajAssy(Boolean value) {
		objectToWrap.setLeadingMajAssy(value);
	}

	@Override
	public String getTotalTransmissionRate() {
		return objectToWrap.getTotalTransmissionRate();
	}

	@Override
	public void setTotalTransmissionRate(String value) {
		objectToWrap.setTotalTransmissionRate(value);
	}

	@Override
	public String getWheelType() {
		return objectToWrap.getWheelType();
	}

	@Override
	public void setWheelType(String value) {
		objectToWrap.setWheelType(value);
	}

	@Override
	public String getWheel() {
		return objectToWrap.getWheel();
	}

	@Override
	public void setWheel(String value) {
		objectToWrap.setWheel(value);
	}

	@Override
	public Boolean isBodyInfoAvailable() {
		return objectToWrap.isBodyInfoAvailable();
	}

	@Override
	public void setBodyInfoAvailable(Boolean value) {
		objectToWrap.setBodyInfoAvailable(value);
	}

	@Override
	public String getBasicSettings() {
		return objectToWrap.getBasicSettings();
	}

	@Override
	public void setBasicSettings(String value) {
		objectToWrap.setBasicSettings(value);
	}

	/**
	 * Din3046, Din70020, Ece24 and EecStandard801269 are plain strings here and are forwarded
	 * without any parsing.
	 */
	@Override
	public String getDin3046() {
		return objectToWrap.getDin3046();
	}

	@Override
	public void setDin3046(String value) {
		objectToWrap.setDin3046(value);
	}

	@Override
	public String getDin70020() {
		return objectToWrap.getDin70020();
	}

	@Override
	public void setDin70020(String value) {
		objectToWrap.setDin70020(value);
	}

	@Override
	public String getEce24() {
		return objectToWrap.getEce24();
	}

	@Override
	public void setEce24(String value) {
		objectToWrap.setEce24(value);
	}

	@Override
	public String getEecStandard801269() {
		return objectToWrap.getEecStandard801269();
	}

	@Override
	public void setEecStandard801269(String value) {
		objectToWrap.setEecStandard801269(value);
	}

	/**
	 * Each call builds a new list holding a HighVoltageBatteryModuleTypeWrapper for each element
	 * of the wrapped module list. Adding or removing entries on the returned list therefore leaves
	 * the wrapped object's modules unchanged; use addHighVoltageBatteryModuleType to append one.
	 */
	@Override
	public List<BackendRequestData.IHighVoltageBatteryModuleType> getModules() {
		return objectToWrap.getModules().stream().map(HighVoltageBatteryModuleTypeWrapper::new)
				.collect(Collectors.toList());
	}

	/**
	 * Works like getModules: a new list of cell wrappers on each call. Changes to that list's
	 * membership do not reach the wrapped cells.
	 */
	@Override
	public List<BackendRequestData.IHighVoltageBatteryCellType> getCells() {
		return objectToWrap.getCells().stream().map(HighVoltageBatteryCellTypeWrapper::new).collect(Collectors.toList());
	}

	/**
	 * Creates an empty cell wrapper and appends the object it exposes through
	 * getHighVoltageBatteryCellType to the list from objectToWrap.getCells(). It then returns the
	 * wrapper so the caller can fill in that cell. Each call appends one more entry, so calling it
	 * twice yields two cells.
	 */
	@Override
	public BackendRequestData.IHighVoltageBatteryCellType addHighVoltageBatteryCellType() {
		HighVoltageBatteryCellTypeWrapper highVoltageBatteryCellTypeWrapper = new HighVoltageBatteryCellTypeWrapper();
		objectToWrap.getCells().add(highVoltageBatteryCellTypeWrapper.getHighVoltageBatteryCellType());
		return highVoltageBatteryCellTypeWrapper;
	}

	/**
	 * Shows only id, part number and serial number, read through this wrapper's getters. For
	 * example, id A1, a null part number and serial S9 print as AggregateResponseType [id=A1,
	 * partnumber=null, serialNumber=S9].
	 */
	@Override
	public String toString() {
		return String.format("AggregateResponseType [id=%s, partnumber=%s, serialNumber=%s]", getId(), getPartNumber(),
				getSerialNumber());
	}

	/**
	 * Module counterpart of addHighVoltageBatteryCellType. It appends the new wrapper's inner
	 * module to the wrapped module list and returns the wrapper for filling in.
	 */
	@Override
	public BackendRequestData.IHighVoltageBatteryModuleType addHighVoltageBatteryModuleType() {
		HighVoltageBatteryModuleTypeWrapper highVoltageBatteryModuleTypeWrapper = new HighVoltageBatteryModuleTypeWrapper();
		objectToWrap.getModules().add(highVoltageBatteryModuleTypeWrapper.getHighVoltageBatteryModuleType());
		return highVoltageBatteryModuleTypeWrapper;
	}
}
