package com.ixtatia.ib.india.exception.builder;

import com.ixtatia.ib.india.exception.IndiaErrorCodeDefinition;
import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.google.common.base.Strings;

/**
 * Builder for IndiaLayer exceptions, which are identified by their error definition.
 * 
 */
public final class IndiaLayerExceptionBuilderByDef {
	private final IndiaErrorCodeDefinition errorDefinition;
	private String additionalInfo;

	/**
	 * The definition must be non-null by the time build runs, since its message, source and code
	 * are read there.
	 */
	IndiaLayerExceptionBuilderByDef(final IndiaErrorCodeDefinition errorDefinition) {
		this.errorDefinition = errorDefinition;
	}

	/**
	 * Append further information to the error message.
	 * 
	 * @param additionalInfo
	 * @return
	 */
	public IndiaLayerExceptionBuilderByDef withAdditionalInfo(final String additionalInfo) {
		// A later call replaces an earlier value. Null or empty leaves the message unchanged.
		this.additionalInfo = additionalInfo;
		return this;
	}

	/**
	 * Build the requested IndiaLayerException.
	 * 
	 * @return
	 */
	public IndiaLayerException build() {
		final String formattedMessage;
		if (Strings.isNullOrEmpty(additionalInfo)) {
			formattedMessage = errorDefinition.getMessage();
		} else {
			// For example, ATOMNOTFOUND with "x" gives "Atom not found. x".
			formattedMessage = new StringBuilder(errorDefinition.getMessage()).append(" ").append(additionalInfo)
					.toString();
		}
		final String source = errorDefinition.getSource();
		// This is the prefixed code, for example "IbIndia_0002", so the source appears both here
		// and in the source field.
		final String code = errorDefinition.getCode();
		return new IndiaLayerException(source, code, formattedMessage, null);
	}
}
