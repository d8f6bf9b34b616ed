/*
 * A value object for one software container of a Vui ECU: id, semantic version, a flag for whether
 * an update is required, and a delta software id. All are set once in the constructor and returned
 * unchanged.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestEcu;

public class VuiRqEcuSwContainerImpl
implements IVuiRequestEcu.IVuiRqEcuSwContainer
{
	private final String id;
	private final String semanticVersion;
	private final boolean isUpdateRequired;
	private final String deltaSoftwareId;

	public VuiRqEcuSwContainerImpl(String id,
			String semanticVersion,
			boolean isUpdateRequired,
			String deltaSoftwareId)
	{
		this.id = id;
		this.semanticVersion = semanticVersion;
		this.isUpdateRequired = isUpdateRequired;
		// Stored as given, null included; nothing ties its presence to isUpdateRequired.
		this.deltaSoftwareId = deltaSoftwareId;
	}

	public String getId() {
		return this.id;
	}

	public String getSemanticVersion() {
		return this.semanticVersion;
	}

	/**
	 * Returns the field of the same name, which is true only when the constructor was passed true.
	 */
	public boolean isUpdateRequired() {
		return this.isUpdateRequired;
	}

	public String getDeltaSoftwareId() {
		return this.deltaSoftwareId;
	}

  @Override
  public String toString() {
    return "VuiRqEcuSwContainerImpl [id=" + id + ", semanticVersion=" + semanticVersion + ", isUpdateRequired="
        + isUpdateRequired + ", deltaSoftwareId=" + deltaSoftwareId + "]";
  }


	

}
