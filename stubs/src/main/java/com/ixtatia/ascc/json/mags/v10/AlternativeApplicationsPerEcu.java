/* Replacement for the ASCC client library (served by no registry): JSON data class AlternativeApplicationsPerEcu, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class AlternativeApplicationsPerEcu {

	private List<AlternativeApplication> applications;
	private String ecuName;

	public List<AlternativeApplication> getApplications() {
		if (applications == null) {
			applications = new ArrayList<>();
		}
		return applications;
	}

	public String getEcuName() {
		return ecuName;
	}
}
