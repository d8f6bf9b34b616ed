/* Replacement for the ASCC client library (served by no registry): JSON data class AlternativeApplicationConfiguration, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AlternativeApplicationConfiguration {

	private List<UUID> codingBundleIds;
	private UUID preselectedCodingBundleId;
	private TypeEnum type;

	public List<UUID> getCodingBundleIds() {
		if (codingBundleIds == null) {
			codingBundleIds = new ArrayList<>();
		}
		return codingBundleIds;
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
