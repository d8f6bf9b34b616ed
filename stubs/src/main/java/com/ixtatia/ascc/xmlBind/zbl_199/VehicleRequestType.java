/* Replacement for the ASCC client library (served by no registry): XML data class VehicleRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleRequestType {

	private String additionalEquipmentInfo;
	private String amgCountNumber;
	private String bodyNumber;
	private String caesarNumber;
	private CarPackageRelease carPackageRelease;
	private String certificateChainId;
	private String ckdProductionNumber;
	private String cocControlElement;
	private String cvBodyType;
	private String cvOptCodeInfo;
	private String cvRims;
	private String cvVehicleType;
	private String dateOfTechnicalState;
	private List<Ecus> ecus;
	private List<EquipmentCodeType> equipmentCodes;
	private String etmCertificateChainId;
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
	private XMLGregorianCalendar lastDiagnosticSession;
	private String licencePlateNumber;
	private String lights;
	private boolean lockIndicator;
	private String modeOfShipment;
	private String modelDesignation;
	private String mteOrderNumber;
	private String mteOrderer;
	private String nationalSalesType;
	private Long operationalPerformance;
	private String orderNumber;
	private String pallet;
	private List<PartType> parts;
	private String plant;
	private String powerTakeOff;
	private boolean productLiabilityIndicator;
	private String productionNumber;
	private String rearAxlePc;
	private String retarder;
	private String scratchResistantVarnish;
	private String series;
	private String shipmentDate;
	private String smallSeriesNumber;
	private String specialPlantText;
	private String status;
	private String steeringInfoId;
	private String steeringInfoObjectNo;
	private String technicalApprovalDate;
	private String technicalState;
	private String tire;
	private String trailerHitch;
	private String transferCaseObjectNo;
	private String transferCaseSerialNo;
	private String ttz;
	private String unit;
	private String vin;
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

	public CarPackageRelease getCarPackageRelease() {
		return carPackageRelease;
	}

	public void setCarPackageRelease(CarPackageRelease carPackageRelease) {
		this.carPackageRelease = carPackageRelease;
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

	public List<Ecus> getEcus() {
		if (ecus == null) {
			ecus = new ArrayList<>();
		}
		return ecus;
	}

	public List<EquipmentCodeType> getEquipmentCodes() {
		if (equipmentCodes == null) {
			equipmentCodes = new ArrayList<>();
		}
		return equipmentCodes;
	}

	public String getEtmCertificateChainId() {
		return etmCertificateChainId;
	}

	public void setEtmCertificateChainId(String etmCertificateChainId) {
		this.etmCertificateChainId = etmCertificateChainId;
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

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class CarPackageRelease {

		private String customerVersion;
		private String id;
		private String name;
		private String version;

		public String getCustomerVersion() {
			return customerVersion;
		}

		public void setCustomerVersion(String customerVersion) {
			this.customerVersion = customerVersion;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Ecus {

		private List<ComponentRequestType> additionalComponents;
		private boolean additionalComponentsDelta;
		private String assemblyDate;
		private String codingBundleId;
		private String codingStringHash;
		private boolean createEcuWithoutProductionData;
		private String cvn;
		private String diogenesName;
		private List<UsageParameterType> ecuParameters;
		private String etmPublicKey;
		private String hardwarePartNumber;
		private String hardwareZgs;
		private boolean installedSoftwareDelta;
		private NavigationType navigation;
		private String pin;
		private String provisioningCertificateId;
		private String refC;
		private List<String> scn;
		private String serialNumber;
		private List<VehicleSoftwareRequestType> softwares;
		private SumsType sums;
		private String version;

		public List<ComponentRequestType> getAdditionalComponents() {
			if (additionalComponents == null) {
				additionalComponents = new ArrayList<>();
			}
			return additionalComponents;
		}

		public boolean isAdditionalComponentsDelta() {
			return additionalComponentsDelta;
		}

		public void setAdditionalComponentsDelta(boolean additionalComponentsDelta) {
			this.additionalComponentsDelta = additionalComponentsDelta;
		}

		public String getAssemblyDate() {
			return assemblyDate;
		}

		public void setAssemblyDate(String assemblyDate) {
			this.assemblyDate = assemblyDate;
		}

		public String getCodingBundleId() {
			return codingBundleId;
		}

		public void setCodingBundleId(String codingBundleId) {
			this.codingBundleId = codingBundleId;
		}

		public String getCodingStringHash() {
			return codingStringHash;
		}

		public void setCodingStringHash(String codingStringHash) {
			this.codingStringHash = codingStringHash;
		}

		public boolean isCreateEcuWithoutProductionData() {
			return createEcuWithoutProductionData;
		}

		public void setCreateEcuWithoutProductionData(boolean createEcuWithoutProductionData) {
			this.createEcuWithoutProductionData = createEcuWithoutProductionData;
		}

		public String getCvn() {
			return cvn;
		}

		public void setCvn(String cvn) {
			this.cvn = cvn;
		}

		public String getDiogenesName() {
			return diogenesName;
		}

		public void setDiogenesName(String diogenesName) {
			this.diogenesName = diogenesName;
		}

		public List<UsageParameterType> getEcuParameters() {
			if (ecuParameters == null) {
				ecuParameters = new ArrayList<>();
			}
			return ecuParameters;
		}

		public String getEtmPublicKey() {
			return etmPublicKey;
		}

		public void setEtmPublicKey(String etmPublicKey) {
			this.etmPublicKey = etmPublicKey;
		}

		public String getHardwarePartNumber() {
			return hardwarePartNumber;
		}

		public void setHardwarePartNumber(String hardwarePartNumber) {
			this.hardwarePartNumber = hardwarePartNumber;
		}

		public String getHardwareZgs() {
			return hardwareZgs;
		}

		public void setHardwareZgs(String hardwareZgs) {
			this.hardwareZgs = hardwareZgs;
		}

		public boolean isInstalledSoftwareDelta() {
			return installedSoftwareDelta;
		}

		public void setInstalledSoftwareDelta(boolean installedSoftwareDelta) {
			this.installedSoftwareDelta = installedSoftwareDelta;
		}

		public NavigationType getNavigation() {
			return navigation;
		}

		public void setNavigation(NavigationType navigation) {
			this.navigation = navigation;
		}

		public String getPin() {
			return pin;
		}

		public void setPin(String pin) {
			this.pin = pin;
		}

		public String getProvisioningCertificateId() {
			return provisioningCertificateId;
		}

		public void setProvisioningCertificateId(String provisioningCertificateId) {
			this.provisioningCertificateId = provisioningCertificateId;
		}

		public String getRefC() {
			return refC;
		}

		public void setRefC(String refC) {
			this.refC = refC;
		}

		public List<String> getScn() {
			if (scn == null) {
				scn = new ArrayList<>();
			}
			return scn;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public void setSerialNumber(String serialNumber) {
			this.serialNumber = serialNumber;
		}

		public List<VehicleSoftwareRequestType> getSoftwares() {
			if (softwares == null) {
				softwares = new ArrayList<>();
			}
			return softwares;
		}

		public SumsType getSums() {
			return sums;
		}

		public void setSums(SumsType sums) {
			this.sums = sums;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class PingEcu {
		}
	}
}
