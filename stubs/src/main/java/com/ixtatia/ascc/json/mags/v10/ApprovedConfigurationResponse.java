/* Replacement for the ASCC client library (served by no registry): JSON data class ApprovedConfigurationResponse, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ApprovedConfigurationResponse {

	private List<UUID> configurationInstanceIds;
	private UUID id;
	private UUID preselectedConfigurationInstanceId;
	private TypeEnum type;

	public List<UUID> getConfigurationInstanceIds() {
		if (configurationInstanceIds == null) {
			configurationInstanceIds = new ArrayList<>();
		}
		return configurationInstanceIds;
	}

	public UUID getId() {
		return id;
	}

	public UUID getPreselectedConfigurationInstanceId() {
		return preselectedConfigurationInstanceId;
	}

	public TypeEnum getType() {
		return type;
	}

	public enum TypeEnum {
		CODING
	}
}
