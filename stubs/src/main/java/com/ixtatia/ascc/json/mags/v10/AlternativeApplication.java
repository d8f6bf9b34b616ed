/* Replacement for the ASCC client library (served by no registry): JSON data class AlternativeApplication, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class AlternativeApplication {

	private String appId;
	private String applicationType;
	private List<Flashware> childApplications;
	private List<AlternativeApplicationConfiguration> configurations;
	private HwCompatibleEnum hwCompatible;
	private SelectionReason selectionReasons;
	private TraitsCharacteristics traits;
	private String version;

	public String getAppId() {
		return appId;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public List<Flashware> getChildApplications() {
		if (childApplications == null) {
			childApplications = new ArrayList<>();
		}
		return childApplications;
	}

	public List<AlternativeApplicationConfiguration> getConfigurations() {
		if (configurations == null) {
			configurations = new ArrayList<>();
		}
		return configurations;
	}

	public HwCompatibleEnum getHwCompatible() {
		return hwCompatible;
	}

	public SelectionReason getSelectionReasons() {
		return selectionReasons;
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
