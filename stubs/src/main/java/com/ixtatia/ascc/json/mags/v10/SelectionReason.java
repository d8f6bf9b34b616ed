/* Replacement for the ASCC client library (served by no registry): JSON data class SelectionReason, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class SelectionReason {

	private HwIncompatibilitiesEnum hwIncompatibilities;

	public HwIncompatibilitiesEnum getHwIncompatibilities() {
		return hwIncompatibilities;
	}

	public enum HwIncompatibilitiesEnum {
		ALL_APP_VERSIONS, IGNORE
	}
}
