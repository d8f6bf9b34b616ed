/*
 * Copy-module failure type that carries an IbError with a message, and optionally the exception
 * that caused it, through the common core error handling.
 */
package com.ixtatia.ib.vp.util.copy;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class IbCoreCopyModuleException extends IbCoreException {

	private static final long serialVersionUID = 1L;

	public IbCoreCopyModuleException(final IbError pError, final String pInternalMessage, final Throwable pException) {
		// Passes the message first and the error second, in the order this superclass constructor
		// takes.
		super(pInternalMessage, pError, pException);
	}

	public IbCoreCopyModuleException(final IbError pError, final String pMessage) {
		super(pMessage, pError);
	}
}
