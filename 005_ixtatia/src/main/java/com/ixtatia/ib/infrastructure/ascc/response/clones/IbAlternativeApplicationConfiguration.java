/*
 * Wraps one generated AlternativeApplicationConfiguration and exposes its coding bundle IDs,
 * preselected bundle ID and type. The ID getters pass straight through to the wrapped object.
 * getType maps the source type onto the local enum on each call; it accepts only CODING and throws
 * IllegalArgumentException for null or any other value.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationConfiguration;

import java.util.List;
import java.util.UUID;

/**
 * Internal Alternative Application Configuration model.
 */
@Deprecated
public class IbAlternativeApplicationConfiguration {

	private final AlternativeApplicationConfiguration alternativeApplicationConfiguration;

	/**
	 * Alternative application configuration constructor.
	 *
	 * @param alternativeApplicationConfiguration
	 */
	public IbAlternativeApplicationConfiguration(
			AlternativeApplicationConfiguration alternativeApplicationConfiguration) {
		// Only stores the reference; no validation happens here, so a bad type goes unnoticed
		// until getType or toString runs.
		this.alternativeApplicationConfiguration = alternativeApplicationConfiguration;
	}

	/**
	 * List of coding bundle IDs
	 *
	 * @return
	 */
	public List<UUID> getCodingBundleIds() {
		// No null handling here: whatever the source returns, including null, is passed on.
		return alternativeApplicationConfiguration.getCodingBundleIds();
	}

	/**
	 * Preselected coding bundle ID
	 *
	 * @return
	 */
	public UUID getPreselectedCodingBundleId() {
		return alternativeApplicationConfiguration.getPreselectedCodingBundleId();
	}

	/**
	 * Alternative application configuration Type
	 *
	 * @return
	 */
	public AlternativeApplicationConfigurationTypeEnum getType() {
		return convertAlternativeApplicationConfigurationTypeEnum(alternativeApplicationConfiguration.getType());
	}

	@Override
	public String toString() {
		// Calls getType, so printing a configuration whose source type is null throws.
		return "IbAlternativeApplicationConfiguration [codingBundleIds=" + getCodingBundleIds()
				+ ", preselectedCodingBundleId=" + getPreselectedCodingBundleId() + ", type=" + getType() + "]";
	}

	/**
	 * Converter for alternative application configuration type enum
	 *
	 * @param alternativeAppConfTypeEnum
	 * @return
	 */
	private AlternativeApplicationConfigurationTypeEnum convertAlternativeApplicationConfigurationTypeEnum(
			AlternativeApplicationConfiguration.TypeEnum alternativeAppConfTypeEnum) {
		// Guarded so a null type gives a descriptive IllegalArgumentException rather than the
		// NullPointerException a switch on null would raise.
		if (alternativeAppConfTypeEnum == null) {
			throw new IllegalArgumentException("Alternative Application Configuration TypeEnum is null!");
		}

		switch (alternativeAppConfTypeEnum) {
		case CODING:
			return AlternativeApplicationConfigurationTypeEnum.CODING;
		// Any source constant other than CODING lands here, since CODING is the only local value.
		default:
			throw new IllegalArgumentException("Received unknown Alternative Application Configuration TypeEnum!");
		}
	}

	/**
	 * Alternative application configuration type enum.
	 */
	public enum AlternativeApplicationConfigurationTypeEnum {
		CODING;
	}

}
