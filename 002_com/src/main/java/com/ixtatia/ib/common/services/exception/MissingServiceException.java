/*
 * Checked exception that carries only a message; callers must declare or catch it.
 */
package com.ixtatia.ib.common.services.exception;

public class MissingServiceException extends Exception {

	private static final long serialVersionUID = -1593625660162207058L;

	/**
	 * Missing Service
	 *
	 */
	public MissingServiceException(final String message) {
		super(message);
	}
}
