/* Replacement for the ASCC client library (served by no registry): JSON data class ApplicationInstanceConfigurationResponse, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ApplicationInstanceConfigurationResponse {

	private List<UUID> codingBundleIds;
	private String preselectedCoding;
	private UUID preselectedCodingBundleId;
	private TypeEnum type;

	public List<UUID> getCodingBundleIds() {
		if (codingBundleIds == null) {
			codingBundleIds = new ArrayList<>();
		}
		return codingBundleIds;
	}

	public String getPreselectedCoding() {
		return preselectedCoding;
	}

	public UUID getPreselectedCodingBundleId() {
		return preselectedCodingBundleId;
	}

	public TypeEnum getType() {
		return type;
	}

	public enum TypeEnum {
		CODING
	}
}
