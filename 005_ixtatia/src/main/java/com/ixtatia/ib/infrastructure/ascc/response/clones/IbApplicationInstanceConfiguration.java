/*
 * Wraps one ApplicationInstanceConfigurationResponse, exposing its coding bundle IDs, preselected
 * bundle ID, preselected coding string and type. Every getter reads the wrapped response at call
 * time. getType also converts the response type into the local enum, whose only value is CODING. A
 * null or any other type therefore throws IllegalArgumentException when read.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstanceConfigurationResponse;

import java.util.List;
import java.util.UUID;

/**
 * Internal Application Instance Configuration Response model.
 */
@Deprecated
public class IbApplicationInstanceConfiguration {

	private final ApplicationInstanceConfigurationResponse applicationInstanceConfigurationResponse;

	public IbApplicationInstanceConfiguration(
			ApplicationInstanceConfigurationResponse applicationInstanceConfigurationResponse) {
		// Only stores the reference; no validation happens here, so a bad type goes unnoticed
		// until getType or toString is called.
		this.applicationInstanceConfigurationResponse = applicationInstanceConfigurationResponse;
	}

	/**
	 * List of coding bundle IDs
	 *
	 * @return
	 */
	public List<UUID> getCodingBundleIds() {
		return applicationInstanceConfigurationResponse.getCodingBundleIds();
	}

	/**
	 * Preselected coding bundle ID
	 *
	 * @return
	 */
	public UUID getPreselectedCodingBundleId() {
		return applicationInstanceConfigurationResponse.getPreselectedCodingBundleId();
	}

	/**
	 * Application instance configuration type
	 *
	 * @return
	 */
	public ApplicationInstanceConfigurationTypeEnum getType() {
		return convertApplicationInstanceConfigurationTypeEnum(applicationInstanceConfigurationResponse.getType());
	}

	/**
	 * Preselected coding
	 *
	 * @return
	 */
	public String getPreselectedCoding() {
		// Passed through unchanged, including null.
		return applicationInstanceConfigurationResponse.getPreselectedCoding();
	}

	@Override
	public String toString() {
		// Relies on getType, so it throws for the same inputs getType rejects.
		return "IbApplicationInstanceConfiguration [codingBundleIds=" + getCodingBundleIds()
				+ ", preselectedCodingBundleId=" + getPreselectedCodingBundleId() + ", type=" + getType()
				+ ", preselectedCoding=" + getPreselectedCoding() + "]";
	}

	/**
	 * Converter for Application instance configuration type enum.
	 *
	 * @param appInstanceConfigtypeEnum
	 * @return
	 */
	private ApplicationInstanceConfigurationTypeEnum convertApplicationInstanceConfigurationTypeEnum(
			ApplicationInstanceConfigurationResponse.TypeEnum appInstanceConfigtypeEnum) {
		// Rejects null before the switch, which would otherwise fail with a NullPointerException.
		if (appInstanceConfigtypeEnum == null) {
			throw new IllegalArgumentException("Application Instance Configuration TypeEnum is null!");
		}

		switch (appInstanceConfigtypeEnum) {
		case CODING:
			return ApplicationInstanceConfigurationTypeEnum.CODING;
		default:
			// Any response type other than CODING ends here.
			throw new IllegalArgumentException("Received unknown Application Instance Configuration TypeEnum!");
		}
	}

	/**
	 * Application Instance configuration type enum.
	 */
	public enum ApplicationInstanceConfigurationTypeEnum {
		CODING;
	}

}
