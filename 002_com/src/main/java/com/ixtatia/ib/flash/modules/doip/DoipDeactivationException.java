package com.ixtatia.ib.flash.modules.doip;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * Carries a log message and the IbError for the user, and hands both to IbCoreException.
 */
public class DoipDeactivationException extends IbCoreException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param exceptionMessage exception message mainly for logging
	 * @param ibError error that is expected to be shown to the user
	 */
	public DoipDeactivationException(String exceptionMessage, IbError ibError) {
		super(exceptionMessage, ibError);
	}
}
