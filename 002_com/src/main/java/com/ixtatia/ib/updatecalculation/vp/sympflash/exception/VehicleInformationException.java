package com.ixtatia.ib.updatecalculation.vp.sympflash.exception;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * Thrown when the vehicle information could not be retrieved or the
 * information does not allow access to the service.
 * 
 */
public class VehicleInformationException extends IbCoreException {

	/**
	 * generated
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            developer message
	 * @param ibError
	 *            the error text appears on service issues
	 */
	public VehicleInformationException(IbError ibError, String message) {
		// The IbError is the first parameter here but goes second to the superclass; the types
		// differ, so swapped arguments do not compile.
		super(message, ibError);
	}

	/**
	 * @param message
	 *            developer message
	 * @param ibError
	 *            the error text appears on service issues
	 * @param exception
	 *            the errors cause exception
	 */
	public VehicleInformationException(IbError ibError, String message, Exception exception) {
		// Keeps the given exception as the cause.
		super(message, ibError, exception);
	}

}
