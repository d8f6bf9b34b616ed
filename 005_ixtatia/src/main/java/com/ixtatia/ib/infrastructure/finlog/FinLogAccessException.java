package com.ixtatia.ib.infrastructure.finlog;

/**
 *
 * Indicates problems related to accessing/processing FINLOG data.
 *
 */
public class FinLogAccessException extends Exception {

	/**
	 *
	 * Default Constructor.
	 */
	public FinLogAccessException() {
		super();
	}

	/**
	 *
	 * Alternative Constructor.
	 *
	 * @param message
	 *            The Exception message.
	 * @param ex
	 *            The original {@link Exception} that causes the {@link FinLogAccessException}.
	 */
	FinLogAccessException(final String message, final Throwable ex) {
		super(message, ex);
	}

	/**
	 * Message-only form, used where there is no underlying exception, such as a failed ECU section
	 * lookup.
	 */
	FinLogAccessException(final String message) {
		super(message);
	}
}
