/*
 * Exposes a mutable AggregateRequestType through the backend request interface without copying it:
 * every getter and setter reads or writes the wrapped object at call time, and the reference to it
 * is the wrapper's only state. Battery modules and cells come back as lists of fresh wrappers
 * built on each call, while new entries are created through the add methods, which append to the
 * wrapped object's lists. getAggregateRequestType returns that same wrapped object, so it carries
 * all changes made through this wrapper.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.AggregateRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

public class AggregateRequestTypeWrapper implements BackendRequestData.IAggregateRequestType {

	/**
	 * Set once by a constructor and never replaced; all changes go into this one object.
	 */
	private final AggregateRequestType objectToWrap;

	/**
	 * Wraps an existing object, so changes made here also appear to anyone else holding it.
	 */
	public AggregateRequestTypeWrapper(AggregateRequestType objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Starts from a new, empty AggregateRequestType.
	 */
	public AggregateRequestTypeWrapper() {
		this(new AggregateRequestType());
	}

	/**
	 * Creates a new object and sets only type and typeOf; all other fields keep their defaults
	 * until set.
	 */
	public AggregateRequestTypeWrapper(String type, String typeOf) {
		this(new AggregateRequestType());
		objectToWrap.setType(type);
		objectToWrap.setTypeOf(typeOf);
	}

	/**
	 * Returns the wrapped object itself, not a copy, holding every change made through this
	 * wrapper.
	 */
	public AggregateRequestType getAggregateRequestType( ) {
		return objectToWrap;
	}

	/**
	 * Each getter below passes the wrapped object's current value straight through, so an unset
	 * field comes back as whatever that object holds for it.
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
	 * Boolean flags are returned without unboxing, so a null held by the wrapped object reaches
	 * the caller as null.
	 */
	@Override
	public Boolean isDeleted() {
		return objectToWrap.isDeleted();
	}

	@Override
	public Boolean isIdStamping() {
		return objectToWrap.isIdStamping();
	}

	public void setConverterNumber(String value) {
		objectToWrap.setConverterNumber(value);
	}

	public void setDeleted(Boolean value) {
		objectToWrap.setDeleted(value);
	}

	public void setEecStandard88195(String value) {
		objectToWrap.setEecStandard88195(value);
	}

	public void setEhsNumber(String value) {
		objectToWrap.setEhsNumber(value);
	}

	public void setElectroEngineRotorId(String value) {
		objectToWrap.setElectroEngineRotorId(value);
	}

	public void setElectroEngineStatorId(String value) {
		objectToWrap.setElectroEngineStatorId(value);
	}

	/**
	 * setId, like setPartNumber, setReessCode, setType and setTypeOf, is also part of the
	 * interface and so is reachable through it.
	 */
	@Override
	public void setId(String value) {
		objectToWrap.setId(value);
	}

	public void setIdStamping(Boolean value) {
		objectToWrap.setIdStamping(value);
	}

	public void setLuNumber(String value) {
		objectToWrap.setLuNumber(value);
	}

	public void setModelDesignation(String value) {
		objectToWrap.setModelDesignation(value);
	}

	public void setOil(String value) {
		objectToWrap.setOil(value);
	}

	public void setOverloadPower(String value) {
		objectToWrap.setOverloadPower(value);
	}

	@Override
	public void setPartNumber(String value) {
		objectToWrap.setPartNumber(value);
	}

	public void setProductionSerialNumber(String value) {
		objectToWrap.setProductionSerialNumber(value);
	}

	public void setReconditionedEngine(String value) {
		objectToWrap.setReconditionedEngine(value);
	}

	@Override
	public void setReessCode(String value) {
		objectToWrap.setReessCode(value);
	}

	public void setSerialNumber(String value) {
		objectToWrap.setSerialNumber(value);
	}

	public void setStandardPower(String value) {
		objectToWrap.setStandardPower(value);
	}

	public void setStatus(String value) {
		objectToWrap.setStatus(value);
	}

	public void setTechnicalApprovalDate(String value) {
		objectToWrap.setTechnicalApprovalDate(value);
	}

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

	/**
	 * From here up to the battery lists, getters and setters come in pairs; the getters implement
	 * the interface and the setters are class-only.
	 */
	@Override
	public String getOrderNumber() {
		return objectToWrap.getOrderNumber();
	}

    public void setOrderNumber(String value) {
		objectToWrap.setOrderNumber(value);
	}

	@Override
	public String getPlant() {
		return objectToWrap.getPlant();
	}

    public void setPlant(String value) {
		objectToWrap.setPlant(value);
	}

	@Override
	public String getObjectNumberVariant() {
		return objectToWrap.getObjectNumberVariant();
	}

    public void setObjectNumberVariant(String value) {
		objectToWrap.setObjectNumberVariant(value);
	}

	@Override
	public String getShipmentDate() {
		return objectToWrap.getShipmentDate();
	}

    public void setShipmentDate(String value) {
		objectToWrap.setShipmentDate(value);
	}

	@Override
	public String getRetrofittedFromKey() {
		return objectToWrap.getRetrofittedFromKey();
	}

    public void setRetrofittedFromKey(String value) {
		objectToWrap.setRetrofittedFromKey(value);
	}

	@Override
	public String getRetrofittedToKey() {
		return objectToWrap.getRetrofittedToKey();
	}

    public void setRetrofittedToKey(String value) {
		objectToWrap.setRetrofittedToKey(value);
	}

	/**
	 * Like the other flags, passes the Boolean through unchanged, null included.
	 */
	@Override
	public Boolean isLeadingMajAssy() {
		return objectToWrap.isLeadingMajAssy();
	}

    public void setLeadingMajAssy(Boolean value) {
		objectToWrap.setLeadingMajAssy(value);
	}

	@Override
	public String getTotalTransmissionRate() {
		return objectToWrap.getTotalTransmissionRate();
	}

    public void setTotalTransmissionRate(String value) {
		objectToWrap.setTotalTransmissionRate(value);
	}

	@Override
	public String getWheelType() {
		return objectToWrap.getWheelType();
	}

    public void setWheelType(String value) {
		objectToWrap.setWheelType(value);
	}

	@Override
	public String getWheel() {
		return objectToWrap.getWheel();
	}

    public void setWheel(String value) {
		objectToWrap.setWheel(value);
	}

	@Override
	public Boolean isBodyInfoAvailable() {
		return objectToWrap.isBodyInfoAvailable();
	}

    public void setBodyInfoAvailable(Boolean value) {
		objectToWrap.setBodyInfoAvailable(value);
	}

	@Override
	public String getBasicSettings() {
		return objectToWrap.getBasicSettings();
	}

    public void setBasicSettings(String value) {
		objectToWrap.setBasicSettings(value);
	}

	@Override
	public String getDin3046() {
		return objectToWrap.getDin3046();
	}

    /**
     * Din3046, Din70020, Ece24 and EecStandard801269, like EecStandard88195, are plain strings
     * here with no format check.
     */
    public void setDin3046(String value) {
		objectToWrap.setDin3046(value);
	}

	@Override
	public String getDin70020() {
		return objectToWrap.getDin70020();
	}

    public void setDin70020(String value) {
		objectToWrap.setDin70020(value);
	}

	@Override
	public String getEce24() {
		return objectToWrap.getEce24();
	}

    public void setEce24(String value) {
		objectToWrap.setEce24(value);
	}

	@Override
	public String getEecStandard801269() {
		return objectToWrap.getEecStandard801269();
	}

    public void setEecStandard801269(String value) {
		objectToWrap.setEecStandard801269(value);
	}

	@Override
	public List<BackendRequestData.IHighVoltageBatteryModuleType> getModules( ) {
		// Builds a new list of new module wrappers on each call, in the wrapped list's order;
		// adding to or removing from the returned list leaves the wrapped object unchanged, so new
		// modules must go through addHighVoltageBatteryModuleType.
		return objectToWrap.getModules().stream().map(m -> new HighVoltageBatteryModuleTypeWrapper(m)).collect(Collectors.toList());
	}

	@Override
	public List<BackendRequestData.IHighVoltageBatteryCellType> getCells( ) {
		// Same as getModules but for cells: a fresh list on each call, so new cells must go
		// through addHighVoltageBatteryCellType.
		return objectToWrap.getCells().stream().map(c -> new HighVoltageBatteryCellTypeWrapper(c)).collect(Collectors.toList());
	}

	@Override
	public BackendRequestData.IHighVoltageBatteryCellType addHighVoltageBatteryCellType( ) {
		HighVoltageBatteryCellTypeWrapper highVoltageBatteryCellTypeWrapper = new HighVoltageBatteryCellTypeWrapper();
		// The object exposed by the new wrapper is appended to the wrapped cell list before the
		// wrapper is returned; each call adds exactly one entry, even if the caller never fills it
		// in.
		objectToWrap.getCells().add(highVoltageBatteryCellTypeWrapper.getHighVoltageBatteryCellType( ));
		return highVoltageBatteryCellTypeWrapper;
	}

	@Override
	public String toString() {
		// Reads through the getters, so it shows current values; an unset field prints as null.
		return String.format("AggregateRequestType [id=%s, partnumber=%s, serialNumber=%s]", getId(), getPartNumber(),
			getSerialNumber());
	}

	@Override
	public BackendRequestData.IHighVoltageBatteryModuleType addHighVoltageBatteryModuleType( ) {
		HighVoltageBatteryModuleTypeWrapper highVoltageBatteryModuleTypeWrapper = new HighVoltageBatteryModuleTypeWrapper();
		// Mirrors addHighVoltageBatteryCellType for modules: one new entry per call, appended
		// before the wrapper is returned.
		objectToWrap.getModules().add(highVoltageBatteryModuleTypeWrapper.getHighVoltageBatteryModuleType());
		return highVoltageBatteryModuleTypeWrapper;
	}

}
