/*
 * Copy-module failure that carries an IbError. Both constructors pass the message first and the
 * error second to IbCoreException, and one also keeps the cause.
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class IbCoreCopyModuleException extends IbCoreException {

	private static final long serialVersionUID = 1L;

	public IbCoreCopyModuleException(IbError ibError, String message, Throwable cause) {
		super(message, ibError, cause);
	}

	public IbCoreCopyModuleException(IbError ibError, String message) {
		super(message, ibError);
	}
}
