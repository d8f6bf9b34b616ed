/* Replacement for the ASCC client library (served by no registry): XML data class VehicleResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleResponseType {

	private CarPackageRelease carPackageRelease;
	private List<EcuResponseType> ecus;
	private List<EquipmentCodeType> equipmentCodes;
	private String fin;
	private String frontAxleLeftPc;
	private String frontAxleRightPc;
	private String frontAxleTransmissionNo;
	private String frontAxleTransmissionObjNo;
	private String integralSupportNo;
	private String integralSupportObjectNo;
	private List<EquipmentCodeType> interiorEquipments;
	private Boolean lockIndicator;
	private List<String> paintCodes;
	private List<PartType> parts;
	private String plant;
	private Boolean productLiabilityIndicator;
	private String rearAxlePc;
	private List<EquipmentCodeType> salesCountries;
	private String series;
	private String status;
	private String steeringInfoId;
	private String steeringInfoObjectNo;
	private String technicalState;
	private String transferCaseObjectNo;
	private String transferCaseSerialNo;
	private String ttz;
	private String vin;

	public CarPackageRelease getCarPackageRelease() {
		return carPackageRelease;
	}

	public List<EcuResponseType> getEcus() {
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

	public String getFin() {
		return fin;
	}

	public String getFrontAxleLeftPc() {
		return frontAxleLeftPc;
	}

	public String getFrontAxleRightPc() {
		return frontAxleRightPc;
	}

	public String getFrontAxleTransmissionNo() {
		return frontAxleTransmissionNo;
	}

	public String getFrontAxleTransmissionObjNo() {
		return frontAxleTransmissionObjNo;
	}

	public String getIntegralSupportNo() {
		return integralSupportNo;
	}

	public String getIntegralSupportObjectNo() {
		return integralSupportObjectNo;
	}

	public Boolean isLockIndicator() {
		return lockIndicator;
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

	public Boolean isProductLiabilityIndicator() {
		return productLiabilityIndicator;
	}

	public String getRearAxlePc() {
		return rearAxlePc;
	}

	public String getSeries() {
		return series;
	}

	public String getStatus() {
		return status;
	}

	public String getSteeringInfoId() {
		return steeringInfoId;
	}

	public String getSteeringInfoObjectNo() {
		return steeringInfoObjectNo;
	}

	public String getTechnicalState() {
		return technicalState;
	}

	public String getTransferCaseObjectNo() {
		return transferCaseObjectNo;
	}

	public String getTransferCaseSerialNo() {
		return transferCaseSerialNo;
	}

	public String getTtz() {
		return ttz;
	}

	public String getVin() {
		return vin;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class CarPackageRelease {

		private String id;
		private String version;

		public String getId() {
			return id;
		}

		public String getVersion() {
			return version;
		}
	}
}
