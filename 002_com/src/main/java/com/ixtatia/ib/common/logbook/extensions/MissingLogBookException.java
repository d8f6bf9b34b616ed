package com.ixtatia.ib.common.logbook.extensions;

public class MissingLogBookException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final String WORKING_WITHOUT_LOG_BOOK = " Working without LogBook.";

	/**
	 * <p>Constructor.</p>
	 * A Constructor used to throw this exception.
	 * 
	 * @param message
	 */
	MissingLogBookException(final String message) {
		// Fixed suffix is appended, so "No file." becomes "No file. Working without LogBook."
		super(message + WORKING_WITHOUT_LOG_BOOK);
	}
}
