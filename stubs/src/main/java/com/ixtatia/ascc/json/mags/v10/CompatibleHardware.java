/* Replacement for the ASCC client library (served by no registry): JSON data class CompatibleHardware, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class CompatibleHardware {

	private String id;
	private String versions;

	public String getId() {
		return id;
	}

	public String getVersions() {
		return versions;
	}
}
