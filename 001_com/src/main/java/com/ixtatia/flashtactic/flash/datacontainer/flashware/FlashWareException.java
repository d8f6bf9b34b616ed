package com.ixtatia.flashtactic.flash.datacontainer.flashware;

/**
 * Exception thrown by Flash Data classes.
 *
 *
 */
public class FlashWareException extends Exception {

	/**
	 * Constructor.
	 *
	 * @param message
	 *            The exception message.
	 */
	public FlashWareException(final String message) {
		// This is a checked exception, so callers must catch or declare it.
		super(message);
	}

	/**
	 * Constructor.
	 *
	 * @param message
	 *            the exception message
	 * @param e
	 *            the causing exception
	 */
	public FlashWareException(final String message, final Exception e) {
		// The cause is kept, so its stack trace is reported with this one.
		super(message, e);
	}
}
