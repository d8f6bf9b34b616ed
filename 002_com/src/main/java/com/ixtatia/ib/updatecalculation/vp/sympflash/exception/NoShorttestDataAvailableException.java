package com.ixtatia.ib.updatecalculation.vp.sympflash.exception;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * Carries an IbError for display next to the developer message.
 */
public class NoShorttestDataAvailableException extends IbCoreException {

	/**
	 * generated
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            developer message
	 * @param ibError
	 *            the error text appears on connectivity issue
	 */
	public NoShorttestDataAvailableException(String message, IbError ibError) {
		// The message comes first here, then the IbError.
		super(message, ibError);
	}

}
