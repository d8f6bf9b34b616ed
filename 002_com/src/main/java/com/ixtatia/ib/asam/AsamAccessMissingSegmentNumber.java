/*
 * Checked exception that takes a message, a message with a cause, or wraps an AsamAccessException
 * as its cause.
 */
package com.ixtatia.ib.asam;

public class AsamAccessMissingSegmentNumber extends Exception {

	private static final long serialVersionUID = 1L;

	public AsamAccessMissingSegmentNumber(String message) {
		super(message);
	}

	public AsamAccessMissingSegmentNumber(String message, Exception e) {
		super(message, e);
	}

	public AsamAccessMissingSegmentNumber(AsamAccessException e) {
		super(e);
	}
}
