/*
 * Thin view over an AlternativeApplicationConfiguration. The coding bundle ids and the preselected
 * bundle id pass straight through from the wrapped object. The type is translated on each call
 * into a local enum that knows only CODING.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationConfiguration;

import java.util.List;
import java.util.UUID;

public class IbAlternativeApplicationConfiguration {

	/**
	 * Holds the single constant CODING; no other source type can be represented.
	 */
	public static enum AlternativeApplicationConfigurationTypeEnum {
		CODING
	}

	private final AlternativeApplicationConfiguration alternativeApplicationConfiguration;

	public IbAlternativeApplicationConfiguration(
			final AlternativeApplicationConfiguration alternativeApplicationConfiguration) {
		this.alternativeApplicationConfiguration = alternativeApplicationConfiguration;
	}

	/**
	 * Returns the wrapped object's list itself, with no null handling or copying here.
	 */
	public List<UUID> getCodingBundleIds() {
		return this.alternativeApplicationConfiguration.getCodingBundleIds();
	}

	public UUID getPreselectedCodingBundleId() {
		return this.alternativeApplicationConfiguration.getPreselectedCodingBundleId();
	}

	public AlternativeApplicationConfigurationTypeEnum getType() {
		return convertAlternativeApplicationConfigurationTypeEnum(this.alternativeApplicationConfiguration.getType());
	}

	@Override
	public String toString() {
		// Calls getType, so a null type in the source makes toString throw
		// IllegalArgumentException.
		return new StringBuilder("IbAlternativeApplicationConfiguration [codingBundleIds=")
				.append(getCodingBundleIds()).append(", preselectedCodingBundleId=")
				.append(getPreselectedCodingBundleId()).append(", type=").append(getType()).append("]").toString();
	}

	private AlternativeApplicationConfigurationTypeEnum convertAlternativeApplicationConfigurationTypeEnum(
			final AlternativeApplicationConfiguration.TypeEnum typeEnum) {
		// Null is rejected explicitly because a switch on a null enum would raise
		// NullPointerException instead of this message.
		if (typeEnum == null) {
			throw new IllegalArgumentException("Alternative Application Configuration TypeEnum is null!");
		}
		switch (typeEnum) {
		case CODING:
			return AlternativeApplicationConfigurationTypeEnum.CODING;
		default:
			throw new IllegalArgumentException("Received unknown Alternative Application Configuration TypeEnum!");
		}
	}
}
