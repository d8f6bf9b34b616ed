/* Replacement for the ASCC client library (served by no registry): JSON data class ConfigCharacteristics, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class ConfigCharacteristics {

	private String atType;
	private String ecuName;
	private String ncdName;

	public String getAtType() {
		return atType;
	}

	public String getEcuName() {
		return ecuName;
	}

	public String getNcdName() {
		return ncdName;
	}
}
