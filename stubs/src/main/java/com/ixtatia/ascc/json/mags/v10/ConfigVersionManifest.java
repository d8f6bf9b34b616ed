/* Replacement for the ASCC client library (served by no registry): JSON data class ConfigVersionManifest, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class ConfigVersionManifest {

	private String atType;
	private List<CompatibleHardware> compatibleHardware;
	private String softwareId;
	private String softwarePartNr;
	private String ywpVersion;

	public String getAtType() {
		return atType;
	}

	public List<CompatibleHardware> getCompatibleHardware() {
		if (compatibleHardware == null) {
			compatibleHardware = new ArrayList<>();
		}
		return compatibleHardware;
	}

	public String getSoftwareId() {
		return softwareId;
	}

	public String getSoftwarePartNr() {
		return softwarePartNr;
	}

	public String getYwpVersion() {
		return ywpVersion;
	}
}
