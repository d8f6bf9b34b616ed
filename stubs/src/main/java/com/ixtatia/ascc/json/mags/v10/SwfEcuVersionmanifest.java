/* Replacement for the ASCC client library (served by no registry): JSON data class SwfEcuVersionmanifest, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class SwfEcuVersionmanifest {

	private ConfigVersionManifest config;
	private String id;
	private String propertyClass;
	private String status;

	public ConfigVersionManifest getConfig() {
		return config;
	}

	public String getId() {
		return id;
	}

	public String getPropertyClass() {
		return propertyClass;
	}

	public String getStatus() {
		return status;
	}
}
