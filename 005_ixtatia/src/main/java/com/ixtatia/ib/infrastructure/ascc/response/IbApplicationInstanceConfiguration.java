/*
 * Read-only view over an ApplicationInstanceConfigurationResponse. It passes the coding bundle
 * ids, the preselected bundle id and the preselected coding text straight through from the wrapped
 * response. It maps the type to a local CODING-only enum on each call. Unlike
 * IbAlternativeApplicationConfiguration, it also exposes the preselected coding string.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstanceConfigurationResponse;

import java.util.List;
import java.util.UUID;

public class IbApplicationInstanceConfiguration {

	/**
	 * Only CODING exists, so any other source type ends in the default branch of the converter.
	 */
	public static enum ApplicationInstanceConfigurationTypeEnum {
		CODING
	}

	private final ApplicationInstanceConfigurationResponse applicationInstanceConfigurationResponse;

	public IbApplicationInstanceConfiguration(
			final ApplicationInstanceConfigurationResponse applicationInstanceConfigurationResponse) {
		this.applicationInstanceConfigurationResponse = applicationInstanceConfigurationResponse;
	}

	public List<UUID> getCodingBundleIds() {
		return this.applicationInstanceConfigurationResponse.getCodingBundleIds();
	}

	public UUID getPreselectedCodingBundleId() {
		return this.applicationInstanceConfigurationResponse.getPreselectedCodingBundleId();
	}

	public ApplicationInstanceConfigurationTypeEnum getType() {
		return convertApplicationInstanceConfigurationTypeEnum(this.applicationInstanceConfigurationResponse.getType());
	}

	/**
	 * Read from the wrapped response on each call, without conversion.
	 */
	public String getPreselectedCoding() {
		return this.applicationInstanceConfigurationResponse.getPreselectedCoding();
	}

	/**
	 * Throws IllegalArgumentException for null and for any constant other than CODING; nothing is
	 * cached, so every getType call repeats the check.
	 */
	private ApplicationInstanceConfigurationTypeEnum convertApplicationInstanceConfigurationTypeEnum(
			final ApplicationInstanceConfigurationResponse.TypeEnum typeEnum) {
		if (typeEnum == null) {
			throw new IllegalArgumentException("Application Instance Configuration TypeEnum is null!");
		}
		switch (typeEnum) {
		case CODING:
			return ApplicationInstanceConfigurationTypeEnum.CODING;
		default:
			throw new IllegalArgumentException("Received unknown Application Instance Configuration TypeEnum!");
		}
	}

	@Override
	public String toString() {
		// Includes getType, so it throws just as the getter does when the type is missing.
		return new StringBuilder("IbApplicationInstanceConfiguration [codingBundleIds=").append(getCodingBundleIds())
				.append(", preselectedCodingBundleId=").append(getPreselectedCodingBundleId()).append(", type=")
				.append(getType()).append(", preselectedCoding=").append(getPreselectedCoding()).append("]")
				.toString();
	}

}
