/* Replacement for the ASCC client library (served by no registry): JSON data class VuiCreateRequestV2Ecu, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import java.util.List;
import java.util.UUID;

public class VuiCreateRequestV2Ecu {

	private UUID codingRefId;
	private String name;
	private List<VuiCreateRequestV2SoftwareContainer> rollbackSoftwareContainers;
	private String serialNumber;
	private List<VuiCreateRequestV2SoftwareContainer> softwareContainers;

	public void setCodingRefId(UUID codingRefId) {
		this.codingRefId = codingRefId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRollbackSoftwareContainers(List<VuiCreateRequestV2SoftwareContainer> rollbackSoftwareContainers) {
		this.rollbackSoftwareContainers = rollbackSoftwareContainers;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSoftwareContainers(List<VuiCreateRequestV2SoftwareContainer> softwareContainers) {
		this.softwareContainers = softwareContainers;
	}
}
