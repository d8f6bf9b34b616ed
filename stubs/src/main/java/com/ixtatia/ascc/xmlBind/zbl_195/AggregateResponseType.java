/* Replacement for the ASCC client library (served by no registry): XML data class AggregateResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_195;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class AggregateResponseType {

	private String basicSettings;
	private boolean bodyInfoAvailable;
	private String converterNumber;
	private boolean deleted;
	private String din3046;
	private String din70020;
	private String ece24;
	private String eecStandard801269;
	private String eecStandard88195;
	private String ehsNumber;
	private String electroEngineRotorId;
	private String electroEngineStatorId;
	private String id;
	private boolean idStamping;
	private boolean leadingMajAssy;
	private String luNumber;
	private String modelDesignation;
	private String objectNumberVariant;
	private String oil;
	private String orderNumber;
	private String overloadPower;
	private String partNumber;
	private String plant;
	private String productionSerialNumber;
	private String reconditionedEngine;
	private String reessCode;
	private String retrofittedFromKey;
	private String retrofittedToKey;
	private String serialNumber;
	private String shipmentDate;
	private String standardPower;
	private String status;
	private String technicalApprovalDate;
	private String totalTransmissionRate;
	private String transmissionModel;
	private String type;
	private String typeOf;
	private String wheel;
	private String wheelType;

	public String getBasicSettings() {
		return basicSettings;
	}

	public void setBasicSettings(String basicSettings) {
		this.basicSettings = basicSettings;
	}

	public boolean isBodyInfoAvailable() {
		return bodyInfoAvailable;
	}

	public void setBodyInfoAvailable(boolean bodyInfoAvailable) {
		this.bodyInfoAvailable = bodyInfoAvailable;
	}

	public String getConverterNumber() {
		return converterNumber;
	}

	public void setConverterNumber(String converterNumber) {
		this.converterNumber = converterNumber;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getDin3046() {
		return din3046;
	}

	public void setDin3046(String din3046) {
		this.din3046 = din3046;
	}

	public String getDin70020() {
		return din70020;
	}

	public void setDin70020(String din70020) {
		this.din70020 = din70020;
	}

	public String getEce24() {
		return ece24;
	}

	public void setEce24(String ece24) {
		this.ece24 = ece24;
	}

	public String getEecStandard801269() {
		return eecStandard801269;
	}

	public void setEecStandard801269(String eecStandard801269) {
		this.eecStandard801269 = eecStandard801269;
	}

	public String getEecStandard88195() {
		return eecStandard88195;
	}

	public void setEecStandard88195(String eecStandard88195) {
		this.eecStandard88195 = eecStandard88195;
	}

	public String getEhsNumber() {
		return ehsNumber;
	}

	public void setEhsNumber(String ehsNumber) {
		this.ehsNumber = ehsNumber;
	}

	public String getElectroEngineRotorId() {
		return electroEngineRotorId;
	}

	public void setElectroEngineRotorId(String electroEngineRotorId) {
		this.electroEngineRotorId = electroEngineRotorId;
	}

	public String getElectroEngineStatorId() {
		return electroEngineStatorId;
	}

	public void setElectroEngineStatorId(String electroEngineStatorId) {
		this.electroEngineStatorId = electroEngineStatorId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isIdStamping() {
		return idStamping;
	}

	public void setIdStamping(boolean idStamping) {
		this.idStamping = idStamping;
	}

	public boolean isLeadingMajAssy() {
		return leadingMajAssy;
	}

	public void setLeadingMajAssy(boolean leadingMajAssy) {
		this.leadingMajAssy = leadingMajAssy;
	}

	public String getLuNumber() {
		return luNumber;
	}

	public void setLuNumber(String luNumber) {
		this.luNumber = luNumber;
	}

	public String getModelDesignation() {
		return modelDesignation;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}

	public String getObjectNumberVariant() {
		return objectNumberVariant;
	}

	public void setObjectNumberVariant(String objectNumberVariant) {
		this.objectNumberVariant = objectNumberVariant;
	}

	public String getOil() {
		return oil;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOverloadPower() {
		return overloadPower;
	}

	public void setOverloadPower(String overloadPower) {
		this.overloadPower = overloadPower;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public String getProductionSerialNumber() {
		return productionSerialNumber;
	}

	public void setProductionSerialNumber(String productionSerialNumber) {
		this.productionSerialNumber = productionSerialNumber;
	}

	public String getReconditionedEngine() {
		return reconditionedEngine;
	}

	public void setReconditionedEngine(String reconditionedEngine) {
		this.reconditionedEngine = reconditionedEngine;
	}

	public String getReessCode() {
		return reessCode;
	}

	public void setReessCode(String reessCode) {
		this.reessCode = reessCode;
	}

	public String getRetrofittedFromKey() {
		return retrofittedFromKey;
	}

	public void setRetrofittedFromKey(String retrofittedFromKey) {
		this.retrofittedFromKey = retrofittedFromKey;
	}

	public String getRetrofittedToKey() {
		return retrofittedToKey;
	}

	public void setRetrofittedToKey(String retrofittedToKey) {
		this.retrofittedToKey = retrofittedToKey;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getShipmentDate() {
		return shipmentDate;
	}

	public void setShipmentDate(String shipmentDate) {
		this.shipmentDate = shipmentDate;
	}

	public String getStandardPower() {
		return standardPower;
	}

	public void setStandardPower(String standardPower) {
		this.standardPower = standardPower;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTechnicalApprovalDate() {
		return technicalApprovalDate;
	}

	public void setTechnicalApprovalDate(String technicalApprovalDate) {
		this.technicalApprovalDate = technicalApprovalDate;
	}

	public String getTotalTransmissionRate() {
		return totalTransmissionRate;
	}

	public void setTotalTransmissionRate(String totalTransmissionRate) {
		this.totalTransmissionRate = totalTransmissionRate;
	}

	public String getTransmissionModel() {
		return transmissionModel;
	}

	public void setTransmissionModel(String transmissionModel) {
		this.transmissionModel = transmissionModel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeOf() {
		return typeOf;
	}

	public void setTypeOf(String typeOf) {
		this.typeOf = typeOf;
	}

	public String getWheel() {
		return wheel;
	}

	public void setWheel(String wheel) {
		this.wheel = wheel;
	}

	public String getWheelType() {
		return wheelType;
	}

	public void setWheelType(String wheelType) {
		this.wheelType = wheelType;
	}
}
