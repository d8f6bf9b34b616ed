/* Replacement for the ASCC client library (served by no registry): XML data class TechnicalDataType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TechnicalDataType {

	private String KValue;
	private String code;
	private String correction;
	private String impulsValue;
	private String serviceNumber;
	private String switchSettings;

	public String getKValue() {
		return KValue;
	}

	public void setKValue(String KValue) {
		this.KValue = KValue;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCorrection() {
		return correction;
	}

	public void setCorrection(String correction) {
		this.correction = correction;
	}

	public String getImpulsValue() {
		return impulsValue;
	}

	public void setImpulsValue(String impulsValue) {
		this.impulsValue = impulsValue;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public String getSwitchSettings() {
		return switchSettings;
	}

	public void setSwitchSettings(String switchSettings) {
		this.switchSettings = switchSettings;
	}
}
