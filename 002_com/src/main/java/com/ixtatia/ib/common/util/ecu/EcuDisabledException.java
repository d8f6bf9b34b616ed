/*
 * Subtype of EcuUtilityException that hands a message and IbError, plus an optional cause, to its
 * parent; only same-package code can pass the cause.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;

public class EcuDisabledException extends EcuUtilityException {

	private static final long serialVersionUID = 1L;

	
	EcuDisabledException(String message, IbError ibError, Throwable cause) {
		super(message, ibError, cause);
	}


	public EcuDisabledException(String message, IbError ibError) {
		super(message, ibError);
	}

	
}
