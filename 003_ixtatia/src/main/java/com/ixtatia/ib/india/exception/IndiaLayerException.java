package com.ixtatia.ib.india.exception;

import com.google.common.base.Strings;

/**
 * Exception, which is anchored in the IndiaLayer.
 * 
 */
public class IndiaLayerException extends Exception {

	private final String rawCode;
	private final String rawSource;

	/**
	 * Create an indiaLayer exception. The parameter source and code are just
	 * directly utilized.
	 * 
	 * @param rawSource
	 * @param rawCode
	 * @param message
	 * @param cause
	 */
	public IndiaLayerException(final String rawSource, final String rawCode, final String message, final Throwable cause) {
		// A null or empty message becomes "unknown error". The cause may be null.
		super(Strings.isNullOrEmpty(message) ? "unknown error" : message, cause);
		// Source and code are never null, so the getters and toString show an empty string instead
		// of "null".
		this.rawSource = Strings.nullToEmpty(rawSource);
		this.rawCode = Strings.nullToEmpty(rawCode);
	}

	public String getRawCode() {
		return rawCode;
	}

	@Deprecated
	public String getRawSource() {
		return rawSource;
	}

	@Override
	public String toString() {
		return new StringBuilder(this.getClass().getSimpleName()).append(" [message=").append(this.getMessage())
				.append(", errorCode=").append(rawCode).append(", errorSource=").append(rawSource).append("]")
				.toString();
	}
}
