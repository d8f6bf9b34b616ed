/*
 * Checked exception that session init tasks throw, carrying an IbError built from an error code
 * definition next to the message and the optional cause.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;

public class InitException extends Exception {

	private final IbError ibError;

	public InitException(String message, IbError ibError) {
		super(message);
		this.ibError = ibError;
	}

	public InitException(String message, IbError ibError, Exception cause) {
		super(message, cause);
		this.ibError = ibError;
	}

	public IbError getIbError() {
		return ibError;
	}

}
