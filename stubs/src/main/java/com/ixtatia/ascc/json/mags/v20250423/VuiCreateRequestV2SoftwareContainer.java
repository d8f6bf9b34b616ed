/* Replacement for the ASCC client library (served by no registry): JSON data class VuiCreateRequestV2SoftwareContainer, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import java.util.UUID;

public class VuiCreateRequestV2SoftwareContainer {

	private UUID deltaSoftwareId;
	private UUID softwareContainerId;
	private String softwareContainerSemanticVersion;
	private boolean updateRequired;

	public void setDeltaSoftwareId(UUID deltaSoftwareId) {
		this.deltaSoftwareId = deltaSoftwareId;
	}

	public void setSoftwareContainerId(UUID softwareContainerId) {
		this.softwareContainerId = softwareContainerId;
	}

	public void setSoftwareContainerSemanticVersion(String softwareContainerSemanticVersion) {
		this.softwareContainerSemanticVersion = softwareContainerSemanticVersion;
	}

	public void setUpdateRequired(boolean updateRequired) {
		this.updateRequired = updateRequired;
	}
}
