package com.ixtatia.ib.india.exception;

/**
 * Super class for all application specific exceptions.
 */
public class IndiaException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	/**
	 * Because this extends DataAccessException, every application exception can also be caught as
	 * a DataAccessException.
	 */
	public IndiaException(String message) {
		super(message);
	}

	public IndiaException(String message, Throwable cause) {
		super(message, cause);
	}
}
