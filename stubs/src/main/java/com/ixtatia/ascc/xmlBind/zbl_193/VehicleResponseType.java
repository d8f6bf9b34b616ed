/* Replacement for the ASCC client library (served by no registry): XML data class VehicleResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_193;

import com.ixtatia.ascc.xmlBind.zbl_194.InteriorEquipmentType;
import com.ixtatia.ascc.xmlBind.zbl_194.MapVersionType;
import com.ixtatia.ascc.xmlBind.zbl_194.NavigationSystemType;
import com.ixtatia.ascc.xmlBind.zbl_194.PaintType;
import com.ixtatia.ascc.xmlBind.zbl_194.SalesCountryType;
import com.ixtatia.ascc.xmlBind.zbl_194.TechnicalDataType;
import com.ixtatia.ascc.xmlBind.zbl_194.VpdType;
import com.ixtatia.ascc.xmlBind.zbl_199.EquipmentCodeType;
import com.ixtatia.ascc.xmlBind.zbl_199.FieldOrganisationTextType;
import com.ixtatia.ascc.xmlBind.zbl_199.PartType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleResponseType {

	private String additionalEquipmentInfo;
	private String amgCountNumber;
	private String bodyNumber;
	private String caesarNumber;
	private String certificateChainId;
	private String ckdProductionNumber;
	private String cocControlElement;
	private String cvBodyType;
	private String cvOptCodeInfo;
	private String cvRims;
	private String cvVehicleType;
	private String dateOfTechnicalState;
	private List<EquipmentCodeType> equipmentCodes;
	private String exhaustSystem;
	private List<FieldOrganisationTextType> fieldOrganisationText;
	private String fin;
	private boolean finStamping;
	private String frontAxleLeftPc;
	private String frontAxleRightPc;
	private String frontAxleTransmissionNo;
	private String frontAxleTransmissionObjNo;
	private String heater;
	private String integralSupportNo;
	private String integralSupportObjectNo;
	private List<InteriorEquipmentType> interiorEquipments;
	private XMLGregorianCalendar lastDiagnosticSession;
	private String licencePlateNumber;
	private String lights;
	private boolean lockIndicator;
	private List<MapVersionType> mapVersion;
	private String maxSpeed;
	private String modeOfShipment;
	private String modelDesignation;
	private String mteOrderNumber;
	private String mteOrderer;
	private String nationalSalesType;
	private NavigationSystemType navigationSystem;
	private Long operationalPerformance;
	private String orderNumber;
	private List<PaintType> paint;
	private List<String> paintCodes;
	private String pallet;
	private List<PartType> parts;
	private String plant;
	private String powerTakeOff;
	private boolean productLiabilityIndicator;
	private String productionNumber;
	private String rearAxlePc;
	private String retarder;
	private List<SalesCountryType> salesCountries;
	private String scratchResistantVarnish;
	private String series;
	private String shipmentDate;
	private String smallSeriesNumber;
	private String specialPlantText;
	private String status;
	private String steeringInfoId;
	private String steeringInfoObjectNo;
	private String technicalApprovalDate;
	private TechnicalDataType technicalData;
	private String technicalState;
	private String tire;
	private String trailerHitch;
	private String transferCaseObjectNo;
	private String transferCaseSerialNo;
	private String ttz;
	private String unit;
	private String vin;
	private List<VpdType> vpd;
	private String winch;
	private String windscreenTransmission;
	private String windscreenWiper;

	public String getAdditionalEquipmentInfo() {
		return additionalEquipmentInfo;
	}

	public void setAdditionalEquipmentInfo(String additionalEquipmentInfo) {
		this.additionalEquipmentInfo = additionalEquipmentInfo;
	}

	public String getAmgCountNumber() {
		return amgCountNumber;
	}

	public void setAmgCountNumber(String amgCountNumber) {
		this.amgCountNumber = amgCountNumber;
	}

	public String getBodyNumber() {
		return bodyNumber;
	}

	public void setBodyNumber(String bodyNumber) {
		this.bodyNumber = bodyNumber;
	}

	public String getCaesarNumber() {
		return caesarNumber;
	}

	public void setCaesarNumber(String caesarNumber) {
		this.caesarNumber = caesarNumber;
	}

	public String getCertificateChainId() {
		return certificateChainId;
	}

	public void setCertificateChainId(String certificateChainId) {
		this.certificateChainId = certificateChainId;
	}

	public String getCkdProductionNumber() {
		return ckdProductionNumber;
	}

	public void setCkdProductionNumber(String ckdProductionNumber) {
		this.ckdProductionNumber = ckdProductionNumber;
	}

	public String getCocControlElement() {
		return cocControlElement;
	}

	public void setCocControlElement(String cocControlElement) {
		this.cocControlElement = cocControlElement;
	}

	public String getCvBodyType() {
		return cvBodyType;
	}

	public void setCvBodyType(String cvBodyType) {
		this.cvBodyType = cvBodyType;
	}

	public String getCvOptCodeInfo() {
		return cvOptCodeInfo;
	}

	public void setCvOptCodeInfo(String cvOptCodeInfo) {
		this.cvOptCodeInfo = cvOptCodeInfo;
	}

	public String getCvRims() {
		return cvRims;
	}

	public void setCvRims(String cvRims) {
		this.cvRims = cvRims;
	}

	public String getCvVehicleType() {
		return cvVehicleType;
	}

	public void setCvVehicleType(String cvVehicleType) {
		this.cvVehicleType = cvVehicleType;
	}

	public String getDateOfTechnicalState() {
		return dateOfTechnicalState;
	}

	public void setDateOfTechnicalState(String dateOfTechnicalState) {
		this.dateOfTechnicalState = dateOfTechnicalState;
	}

	public List<EquipmentCodeType> getEquipmentCodes() {
		if (equipmentCodes == null) {
			equipmentCodes = new ArrayList<>();
		}
		return equipmentCodes;
	}

	public String getExhaustSystem() {
		return exhaustSystem;
	}

	public void setExhaustSystem(String exhaustSystem) {
		this.exhaustSystem = exhaustSystem;
	}

	public List<FieldOrganisationTextType> getFieldOrganisationText() {
		if (fieldOrganisationText == null) {
			fieldOrganisationText = new ArrayList<>();
		}
		return fieldOrganisationText;
	}

	public String getFin() {
		return fin;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public boolean isFinStamping() {
		return finStamping;
	}

	public void setFinStamping(boolean finStamping) {
		this.finStamping = finStamping;
	}

	public String getFrontAxleLeftPc() {
		return frontAxleLeftPc;
	}

	public void setFrontAxleLeftPc(String frontAxleLeftPc) {
		this.frontAxleLeftPc = frontAxleLeftPc;
	}

	public String getFrontAxleRightPc() {
		return frontAxleRightPc;
	}

	public void setFrontAxleRightPc(String frontAxleRightPc) {
		this.frontAxleRightPc = frontAxleRightPc;
	}

	public String getFrontAxleTransmissionNo() {
		return frontAxleTransmissionNo;
	}

	public void setFrontAxleTransmissionNo(String frontAxleTransmissionNo) {
		this.frontAxleTransmissionNo = frontAxleTransmissionNo;
	}

	public String getFrontAxleTransmissionObjNo() {
		return frontAxleTransmissionObjNo;
	}

	public void setFrontAxleTransmissionObjNo(String frontAxleTransmissionObjNo) {
		this.frontAxleTransmissionObjNo = frontAxleTransmissionObjNo;
	}

	public String getHeater() {
		return heater;
	}

	public void setHeater(String heater) {
		this.heater = heater;
	}

	public String getIntegralSupportNo() {
		return integralSupportNo;
	}

	public void setIntegralSupportNo(String integralSupportNo) {
		this.integralSupportNo = integralSupportNo;
	}

	public String getIntegralSupportObjectNo() {
		return integralSupportObjectNo;
	}

	public void setIntegralSupportObjectNo(String integralSupportObjectNo) {
		this.integralSupportObjectNo = integralSupportObjectNo;
	}

	public List<InteriorEquipmentType> getInteriorEquipments() {
		if (interiorEquipments == null) {
			interiorEquipments = new ArrayList<>();
		}
		return interiorEquipments;
	}

	public XMLGregorianCalendar getLastDiagnosticSession() {
		return lastDiagnosticSession;
	}

	public void setLastDiagnosticSession(XMLGregorianCalendar lastDiagnosticSession) {
		this.lastDiagnosticSession = lastDiagnosticSession;
	}

	public String getLicencePlateNumber() {
		return licencePlateNumber;
	}

	public void setLicencePlateNumber(String licencePlateNumber) {
		this.licencePlateNumber = licencePlateNumber;
	}

	public String getLights() {
		return lights;
	}

	public void setLights(String lights) {
		this.lights = lights;
	}

	public boolean isLockIndicator() {
		return lockIndicator;
	}

	public void setLockIndicator(boolean lockIndicator) {
		this.lockIndicator = lockIndicator;
	}

	public List<MapVersionType> getMapVersion() {
		if (mapVersion == null) {
			mapVersion = new ArrayList<>();
		}
		return mapVersion;
	}

	public String getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getModeOfShipment() {
		return modeOfShipment;
	}

	public void setModeOfShipment(String modeOfShipment) {
		this.modeOfShipment = modeOfShipment;
	}

	public String getModelDesignation() {
		return modelDesignation;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}

	public String getMteOrderNumber() {
		return mteOrderNumber;
	}

	public void setMteOrderNumber(String mteOrderNumber) {
		this.mteOrderNumber = mteOrderNumber;
	}

	public String getMteOrderer() {
		return mteOrderer;
	}

	public void setMteOrderer(String mteOrderer) {
		this.mteOrderer = mteOrderer;
	}

	public String getNationalSalesType() {
		return nationalSalesType;
	}

	public void setNationalSalesType(String nationalSalesType) {
		this.nationalSalesType = nationalSalesType;
	}

	public NavigationSystemType getNavigationSystem() {
		return navigationSystem;
	}

	public void setNavigationSystem(NavigationSystemType navigationSystem) {
		this.navigationSystem = navigationSystem;
	}

	public Long getOperationalPerformance() {
		return operationalPerformance;
	}

	public void setOperationalPerformance(Long operationalPerformance) {
		this.operationalPerformance = operationalPerformance;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public List<PaintType> getPaint() {
		if (paint == null) {
			paint = new ArrayList<>();
		}
		return paint;
	}

	public List<String> getPaintCodes() {
		if (paintCodes == null) {
			paintCodes = new ArrayList<>();
		}
		return paintCodes;
	}

	public String getPallet() {
		return pallet;
	}

	public void setPallet(String pallet) {
		this.pallet = pallet;
	}

	public List<PartType> getParts() {
		if (parts == null) {
			parts = new ArrayList<>();
		}
		return parts;
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public String getPowerTakeOff() {
		return powerTakeOff;
	}

	public void setPowerTakeOff(String powerTakeOff) {
		this.powerTakeOff = powerTakeOff;
	}

	public boolean isProductLiabilityIndicator() {
		return productLiabilityIndicator;
	}

	public void setProductLiabilityIndicator(boolean productLiabilityIndicator) {
		this.productLiabilityIndicator = productLiabilityIndicator;
	}

	public String getProductionNumber() {
		return productionNumber;
	}

	public void setProductionNumber(String productionNumber) {
		this.productionNumber = productionNumber;
	}

	public String getRearAxlePc() {
		return rearAxlePc;
	}

	public void setRearAxlePc(String rearAxlePc) {
		this.rearAxlePc = rearAxlePc;
	}

	public String getRetarder() {
		return retarder;
	}

	public void setRetarder(String retarder) {
		this.retarder = retarder;
	}

	public List<SalesCountryType> getSalesCountries() {
		if (salesCountries == null) {
			salesCountries = new ArrayList<>();
		}
		return salesCountries;
	}

	public String getScratchResistantVarnish() {
		return scratchResistantVarnish;
	}

	public void setScratchResistantVarnish(String scratchResistantVarnish) {
		this.scratchResistantVarnish = scratchResistantVarnish;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getShipmentDate() {
		return shipmentDate;
	}

	public void setShipmentDate(String shipmentDate) {
		this.shipmentDate = shipmentDate;
	}

	public String getSmallSeriesNumber() {
		return smallSeriesNumber;
	}

	public void setSmallSeriesNumber(String smallSeriesNumber) {
		this.smallSeriesNumber = smallSeriesNumber;
	}

	public String getSpecialPlantText() {
		return specialPlantText;
	}

	public void setSpecialPlantText(String specialPlantText) {
		this.specialPlantText = specialPlantText;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSteeringInfoId() {
		return steeringInfoId;
	}

	public void setSteeringInfoId(String steeringInfoId) {
		this.steeringInfoId = steeringInfoId;
	}

	public String getSteeringInfoObjectNo() {
		return steeringInfoObjectNo;
	}

	public void setSteeringInfoObjectNo(String steeringInfoObjectNo) {
		this.steeringInfoObjectNo = steeringInfoObjectNo;
	}

	public String getTechnicalApprovalDate() {
		return technicalApprovalDate;
	}

	public void setTechnicalApprovalDate(String technicalApprovalDate) {
		this.technicalApprovalDate = technicalApprovalDate;
	}

	public TechnicalDataType getTechnicalData() {
		return technicalData;
	}

	public void setTechnicalData(TechnicalDataType technicalData) {
		this.technicalData = technicalData;
	}

	public String getTechnicalState() {
		return technicalState;
	}

	public void setTechnicalState(String technicalState) {
		this.technicalState = technicalState;
	}

	public String getTire() {
		return tire;
	}

	public void setTire(String tire) {
		this.tire = tire;
	}

	public String getTrailerHitch() {
		return trailerHitch;
	}

	public void setTrailerHitch(String trailerHitch) {
		this.trailerHitch = trailerHitch;
	}

	public String getTransferCaseObjectNo() {
		return transferCaseObjectNo;
	}

	public void setTransferCaseObjectNo(String transferCaseObjectNo) {
		this.transferCaseObjectNo = transferCaseObjectNo;
	}

	public String getTransferCaseSerialNo() {
		return transferCaseSerialNo;
	}

	public void setTransferCaseSerialNo(String transferCaseSerialNo) {
		this.transferCaseSerialNo = transferCaseSerialNo;
	}

	public String getTtz() {
		return ttz;
	}

	public void setTtz(String ttz) {
		this.ttz = ttz;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public List<VpdType> getVpd() {
		if (vpd == null) {
			vpd = new ArrayList<>();
		}
		return vpd;
	}

	public String getWinch() {
		return winch;
	}

	public void setWinch(String winch) {
		this.winch = winch;
	}

	public String getWindscreenTransmission() {
		return windscreenTransmission;
	}

	public void setWindscreenTransmission(String windscreenTransmission) {
		this.windscreenTransmission = windscreenTransmission;
	}

	public String getWindscreenWiper() {
		return windscreenWiper;
	}

	public void setWindscreenWiper(String windscreenWiper) {
		this.windscreenWiper = windscreenWiper;
	}
}
