/* Replacement for the ASCC client library (served by no registry): XML data class MapVersionType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class MapVersionType {

	private String EStand;
	private String appliedRule;
	private String majorVersionNumber;
	private boolean mapVersionCharged;
	private String mapVersionRequestedBy;
	private String market;
	private String minorVersionNumber;
	private XMLGregorianCalendar pinCreationTimestamp;
	private String softwareId;

	public String getEStand() {
		return EStand;
	}

	public void setEStand(String EStand) {
		this.EStand = EStand;
	}

	public String getAppliedRule() {
		return appliedRule;
	}

	public void setAppliedRule(String appliedRule) {
		this.appliedRule = appliedRule;
	}

	public String getMajorVersionNumber() {
		return majorVersionNumber;
	}

	public void setMajorVersionNumber(String majorVersionNumber) {
		this.majorVersionNumber = majorVersionNumber;
	}

	public boolean isMapVersionCharged() {
		return mapVersionCharged;
	}

	public void setMapVersionCharged(boolean mapVersionCharged) {
		this.mapVersionCharged = mapVersionCharged;
	}

	public String getMapVersionRequestedBy() {
		return mapVersionRequestedBy;
	}

	public void setMapVersionRequestedBy(String mapVersionRequestedBy) {
		this.mapVersionRequestedBy = mapVersionRequestedBy;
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

	public XMLGregorianCalendar getPinCreationTimestamp() {
		return pinCreationTimestamp;
	}

	public void setPinCreationTimestamp(XMLGregorianCalendar pinCreationTimestamp) {
		this.pinCreationTimestamp = pinCreationTimestamp;
	}

	public String getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(String softwareId) {
		this.softwareId = softwareId;
	}
}
