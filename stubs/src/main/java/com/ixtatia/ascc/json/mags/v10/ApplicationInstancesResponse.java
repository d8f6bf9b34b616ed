/* Replacement for the ASCC client library (served by no registry): JSON data class ApplicationInstancesResponse, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInstancesResponse {

	private String appId;
	private String applicationType;
	private List<ApprovedConfigurationResponse> approvedConfigurations;
	private List<ChildApplication> childApplications;
	private List<ApplicationInstanceConfigurationResponse> configurations;
	private HwCompatibleEnum hwCompatible;
	private TraitsCharacteristics traits;
	private String version;

	public String getAppId() {
		return appId;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public List<ApprovedConfigurationResponse> getApprovedConfigurations() {
		if (approvedConfigurations == null) {
			approvedConfigurations = new ArrayList<>();
		}
		return approvedConfigurations;
	}

	public List<ChildApplication> getChildApplications() {
		if (childApplications == null) {
			childApplications = new ArrayList<>();
		}
		return childApplications;
	}

	public List<ApplicationInstanceConfigurationResponse> getConfigurations() {
		if (configurations == null) {
			configurations = new ArrayList<>();
		}
		return configurations;
	}

	public HwCompatibleEnum getHwCompatible() {
		return hwCompatible;
	}

	public TraitsCharacteristics getTraits() {
		return traits;
	}

	public String getVersion() {
		return version;
	}

	public enum HwCompatibleEnum {
		COMPATIBLE, INCOMPATIBLE, SKIPPED
	}
}
