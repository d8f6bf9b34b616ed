package com.ixtatia.ib.india.exception.builder;

import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.google.common.base.Strings;

/**
 * Builder for IndiaLayer exceptions, which are identified by their error code.
 * 
 */
public final class IndiaLayerExceptionBuilderByCode {
	private final String errorCode;

	IndiaLayerExceptionBuilderByCode(final String errorCode) {
		// Null is stored as an empty code so that build never passes null on.
		this.errorCode = Strings.nullToEmpty(errorCode);
	}

	/**
	 * Build the requested IndiaLayerException.
	 * 
	 * @return
	 */
	public IndiaLayerException build() {
		// There is no source, message or cause, so the exception has an empty source and the
		// message "unknown error".
		return new IndiaLayerException(null, errorCode, null, null);
	}
}
