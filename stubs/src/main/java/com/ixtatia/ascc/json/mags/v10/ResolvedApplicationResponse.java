/* Replacement for the ASCC client library (served by no registry): JSON data class ResolvedApplicationResponse, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class ResolvedApplicationResponse {

	private List<ApplicationInstancesResponse> applications;
	private String ecuName;

	public List<ApplicationInstancesResponse> getApplications() {
		if (applications == null) {
			applications = new ArrayList<>();
		}
		return applications;
	}

	public String getEcuName() {
		return ecuName;
	}
}
