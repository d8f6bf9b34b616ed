/* Replacement for the ASCC client library (served by no registry): JSON data class ResolvedPackageReleaseResponse, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ResolvedPackageReleaseResponse {

	private List<AlternativeApplicationsPerEcu> alternativeApplications;
	private HwCompatibleEnum hwCompatible;
	private List<String> incompatibleAppVersions;
	private boolean incomplete;
	private UUID releaseId;
	private List<ResolvedApplicationResponse> resolvedApplications;

	public List<AlternativeApplicationsPerEcu> getAlternativeApplications() {
		if (alternativeApplications == null) {
			alternativeApplications = new ArrayList<>();
		}
		return alternativeApplications;
	}

	public HwCompatibleEnum getHwCompatible() {
		return hwCompatible;
	}

	public List<String> getIncompatibleAppVersions() {
		if (incompatibleAppVersions == null) {
			incompatibleAppVersions = new ArrayList<>();
		}
		return incompatibleAppVersions;
	}

	public boolean isIncomplete() {
		return incomplete;
	}

	public UUID getReleaseId() {
		return releaseId;
	}

	public List<ResolvedApplicationResponse> getResolvedApplications() {
		if (resolvedApplications == null) {
			resolvedApplications = new ArrayList<>();
		}
		return resolvedApplications;
	}

	public enum HwCompatibleEnum {
		COMPATIBLE, INCOMPATIBLE, SKIPPED
	}
}
