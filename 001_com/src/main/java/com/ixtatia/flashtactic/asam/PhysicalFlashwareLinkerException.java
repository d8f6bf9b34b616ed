package com.ixtatia.flashtactic.asam;

/**
 * Exception type if a {@see PhysicalFlashwareLinker} fails to link a FlashFile
 * 
 *
 */
public class PhysicalFlashwareLinkerException extends Exception {
	/**
	 * Fixed so serialized instances stay readable after the class changes.
	 */
	private static final long serialVersionUID = -7648727983842183712L;

	/**
	 * Exception which occurs as root cause
	 * @param e the root cause
	 */
	public PhysicalFlashwareLinkerException(final Exception e) {
		// Per Throwable(Throwable), the message becomes the cause's toString().
		super(e);
	}
	
	/**
	 * Erro message and exception which occurs as root cause
	 * @param errorMessage the failure message
	 * @param e the root cause
	 */
	public PhysicalFlashwareLinkerException(final String errorMessage, final Exception e) {
		super(errorMessage,e);
	}
}
