package com.ixtatia.ib.common.errorhandling.errordesc;

public class ErrorDescriptionBuilder {

	/**
	 * Creates IErrorDescription from exception
	 * @param e the exception, maybe null
	 * @param additionalErrorInfo additional info string
	 * @return created IErrorDescription
	 */
	public IErrorDescription getErrorDescriptionFromException(final Throwable e, final String additionalErrorInfo) {		
		// e may be null. The description then has an empty message and class name and no MCD
		// error.
		return new ExceptionBasedErrorDescription(e, additionalErrorInfo);
	}

}
