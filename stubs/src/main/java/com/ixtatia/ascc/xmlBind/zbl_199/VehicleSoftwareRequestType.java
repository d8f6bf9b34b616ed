/* Replacement for the ASCC client library (served by no registry): XML data class VehicleSoftwareRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleSoftwareRequestType {

	private String containerId;
	private String containerVersion;
	private String partNumber;
	private String priority;
	private String softwareId;
	private String version;
	private String zgs;

	public String getContainerId() {
		return containerId;
	}

	public void setContainerId(String containerId) {
		this.containerId = containerId;
	}

	public String getContainerVersion() {
		return containerVersion;
	}

	public void setContainerVersion(String containerVersion) {
		this.containerVersion = containerVersion;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(String softwareId) {
		this.softwareId = softwareId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getZgs() {
		return zgs;
	}

	public void setZgs(String zgs) {
		this.zgs = zgs;
	}
}
