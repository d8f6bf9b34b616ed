/*
 * Checked exception for failures in the ASAM access layer; the two constructors allow an optional
 * cause.
 */
package com.ixtatia.flashtactic.asam;

@SuppressWarnings("serial")
public class AsamAccessException extends Exception {

	public AsamAccessException(final String exceptionMessage) {
		super(exceptionMessage);
	}

	public AsamAccessException(final String exceptionMessage, final Throwable cause) {
		super(exceptionMessage, cause);

	}
}
