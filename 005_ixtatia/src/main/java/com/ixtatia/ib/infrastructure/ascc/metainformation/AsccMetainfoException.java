package com.ixtatia.ib.infrastructure.ascc.metainformation;

/**
 * A checked exception used to indicate retrieval problems for ASCC metainformation.
 * 
 */
public class AsccMetainfoException extends Exception {
	/**
	 * Default constructor
	 */
	public AsccMetainfoException() {
		// Creates an exception with neither message nor cause, so getMessage returns null.
		super();
	}

	/**
	 * Constructor taking an error message
	 * 
	 * @param message message describing the field which could not be evaluated and why it kept empty.
	 */
	public AsccMetainfoException(String message) {
		super(message);
	}

	/**
	 * Constructor taking a cause
	 * 
	 * @param cause cause of the problem
	 */
	public AsccMetainfoException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor taking an error message and a cause
	 * 
	 * @param message message describing the field which could not be evaluated and why it kept empty.
	 * @param cause cause of the problem
	 */
	public AsccMetainfoException(String message, Throwable cause) {
		// Keep the cause so the underlying failure still shows in the stack trace when a field
		// could not be evaluated.
		super(message, cause);
	}

	/**
	 * Constructor taking an error message, a cause, whether the exception should be suppressed or not and whether the
	 * stack trace should be writeable.
	 * 
	 * @param message message describing the field which could not be evaluated and why it kept empty.
	 * @param cause cause of the problem
	 * @param enableSuppression whether suppression is enabled or disabled.
	 * @param writableStackTrace whether the stack trace should be writeable.
	 */
	public AsccMetainfoException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Passing false for enableSuppression discards exceptions later given to addSuppressed.
		// Passing false for writableStackTrace leaves the stack trace unfilled.
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
