/* Replacement for the ASCC client library (served by no registry): a failure of the ASCC client, with its error code. */
package com.ixtatia.ascc.exceptions;

import com.ixtatia.ascc.enumerations.AsccErrorCode;

public class AsccException extends Exception {

	private static final long serialVersionUID = 1L;

	private final AsccErrorCode asccErrorCode;

	public AsccException(AsccErrorCode asccErrorCode, String message) {
		super(message);
		this.asccErrorCode = asccErrorCode;
	}

	public AsccException(AsccErrorCode asccErrorCode, String message, Throwable cause) {
		super(message, cause);
		this.asccErrorCode = asccErrorCode;
	}

	public AsccErrorCode getAsccErrorCode() {
		return asccErrorCode;
	}
}
