/* Replacement for the ASCC client library (served by no registry): XML data class NavigationType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NavigationType {

	private String EStandSWId;
	private String majorNumber;
	private String market;
	private String minorVersionNumber;
	private String softwareId;

	public String getEStandSWId() {
		return EStandSWId;
	}

	public void setEStandSWId(String EStandSWId) {
		this.EStandSWId = EStandSWId;
	}

	public String getMajorNumber() {
		return majorNumber;
	}

	public void setMajorNumber(String majorNumber) {
		this.majorNumber = majorNumber;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getMinorVersionNumber() {
		return minorVersionNumber;
	}

	public void setMinorVersionNumber(String minorVersionNumber) {
		this.minorVersionNumber = minorVersionNumber;
	}

	public String getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(String softwareId) {
		this.softwareId = softwareId;
	}
}
