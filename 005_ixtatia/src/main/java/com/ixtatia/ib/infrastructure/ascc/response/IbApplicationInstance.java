/*
 * Wraps an ApplicationInstancesResponse and exposes it through Ib wrapper types. The constructor
 * converts child applications, configurations, approved configurations and traits once into
 * wrapper lists or objects. App id, type, version and hardware compatibility are read from the
 * wrapped response on every call. Null lists from the source become empty lists, while null traits
 * stay null. The hardware flag is converted lazily, so getHwCompatible, and therefore toString,
 * throws IllegalArgumentException when the source flag is null.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstanceConfigurationResponse;
import com.ixtatia.ascc.json.mags.v10.ApplicationInstancesResponse;
import com.ixtatia.ascc.json.mags.v10.ApprovedConfigurationResponse;
import com.ixtatia.ascc.json.mags.v10.ChildApplication;
import com.ixtatia.ascc.json.mags.v10.TraitsCharacteristics;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

public class IbApplicationInstance {

	/**
	 * Counterpart of ApplicationInstancesResponse.HwCompatibleEnum. It has the same constants as
	 * the enum in IbAlternativeApplication but is a separate type, so values of the two are not
	 * interchangeable.
	 */
	public static enum ApplicationInstancesHwCompatibleEnum {
		COMPATIBLE, INCOMPATIBLE, SKIPPED
	}

	private final ApplicationInstancesResponse applicationInstancesResponse;

	private final List<IbChildApplication> childApplications;
	private final List<IbApplicationInstanceConfiguration> configurations;
	private final List<IbApprovedConfiguration> approvedConfigurations;
	private final IbTraitsCharacteristics traitsCharacteristics;

	/**
	 * A null response throws NullPointerException at once. Every element of the source lists is
	 * wrapped here, so wrapping happens once per instance rather than on each getter call.
	 */
	public IbApplicationInstance(final ApplicationInstancesResponse applicationInstancesResponse) {
		this.applicationInstancesResponse = applicationInstancesResponse;
		this.childApplications = createChildApplications(applicationInstancesResponse.getChildApplications());
		this.configurations = createConfigurations(applicationInstancesResponse.getConfigurations());
		this.approvedConfigurations = createApprovedConfigurations(
				applicationInstancesResponse.getApprovedConfigurations());
		this.traitsCharacteristics = createTraitsCharacteristics(applicationInstancesResponse.getTraits());
	}

	private List<IbApplicationInstanceConfiguration> createConfigurations(
			final List<ApplicationInstanceConfigurationResponse> configurations) {
		if (configurations != null) {
			return configurations.stream().map(IbApplicationInstanceConfiguration::new).collect(Collectors.toList());
		}
		// Returning a new empty list for null keeps getConfigurations non-null for callers.
		return Lists.newArrayList();
	}

	private List<IbChildApplication> createChildApplications(final List<ChildApplication> childApplications) {
		if (childApplications != null) {
			return childApplications.stream().map(IbChildApplication::new).collect(Collectors.toList());
		}
		return Lists.newArrayList();
	}

	private List<IbApprovedConfiguration> createApprovedConfigurations(
			final List<ApprovedConfigurationResponse> approvedConfigurations) {
		if (approvedConfigurations != null) {
			return approvedConfigurations.stream().map(IbApprovedConfiguration::new).collect(Collectors.toList());
		}
		return Lists.newArrayList();
	}

	private IbTraitsCharacteristics createTraitsCharacteristics(final TraitsCharacteristics traitsCharacteristics) {

		// Traits are optional: null in gives null out, so callers of getTraitsCharacteristics must
		// check for null.
		return traitsCharacteristics != null ? new IbTraitsCharacteristics(traitsCharacteristics) : null;
	}

	public String getAppId() {
		return this.applicationInstancesResponse.getAppId();
	}

	public String getApplicationType() {
		return this.applicationInstancesResponse.getApplicationType();
	}

	public ApplicationInstancesHwCompatibleEnum getHwCompatible() {
		return convertApplicationInstancesHwCompatibleEnum(this.applicationInstancesResponse.getHwCompatible());
	}

	public String getVersion() {
		return this.applicationInstancesResponse.getVersion();
	}

	/**
	 * Returns the held list itself, so any change a caller makes is visible to later calls and to
	 * toString.
	 */
	public List<IbChildApplication> getChildApplications() {
		return this.childApplications;
	}

	public List<IbApplicationInstanceConfiguration> getConfigurations() {
		return this.configurations;
	}

	public List<IbApprovedConfiguration> getApprovedConfigurations() {
		return this.approvedConfigurations;
	}

	public IbTraitsCharacteristics getTraitsCharacteristics() {
		return this.traitsCharacteristics;
	}

	@Override
	public String toString() {
		// The order of appends fixes the printed field order; getHwCompatible is called early, so
		// a missing flag aborts the whole string.
		return new StringBuilder("IbApplicationInstance [appId=").append(getAppId()).append(", applicationType=")
				.append(getApplicationType()).append(", hwCompatible=").append(getHwCompatible()).append(", version=")
				.append(getVersion()).append(", childApplications=").append(getChildApplications())
				.append(", configurations=").append(getConfigurations()).append(", approvedConfigurations=")
				.append(getApprovedConfigurations()).append(", traitsCharacteristics=")
				.append(getTraitsCharacteristics()).append("]").toString();
	}

	private ApplicationInstancesHwCompatibleEnum convertApplicationInstancesHwCompatibleEnum(
			final ApplicationInstancesResponse.HwCompatibleEnum hwCompatibleEnum) {
		// Checked before the switch because switching on a null enum throws NullPointerException;
		// this gives a clearer message instead.
		if (hwCompatibleEnum == null) {
			throw new IllegalArgumentException("Application Instances HwCompatibleEnum is null!");
		}
		switch (hwCompatibleEnum) {
		case COMPATIBLE:
			return ApplicationInstancesHwCompatibleEnum.COMPATIBLE;
		case INCOMPATIBLE:
			return ApplicationInstancesHwCompatibleEnum.INCOMPATIBLE;
		case SKIPPED:
			return ApplicationInstancesHwCompatibleEnum.SKIPPED;
		default:
			throw new IllegalArgumentException("Received unknown Application Instances HwCompatibleEnum!");
		}
	}

}
