/* Replacement for the ASCC client library (served by no registry): JSON data class ChildApplication, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class ChildApplication {

	private String appId;
	private String applicationType;
	private TraitsVersionmanifest traits;
	private String version;

	public String getAppId() {
		return appId;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public TraitsVersionmanifest getTraits() {
		return traits;
	}

	public String getVersion() {
		return version;
	}
}
