/*
 * Checked exception raised by PhysicalFlashwareLinker operations, built from a cause or a message.
 */
package com.ixtatia.ib.asam;

public class PhysicalFlashwareLinkerException extends Exception {

	private static final long serialVersionUID = -7648727983842183712L;

	public PhysicalFlashwareLinkerException(Exception e) {
		super(e);
	}

	/**
	 * Package-private, so the message-only form can be created only within this package.
	 */
	PhysicalFlashwareLinkerException(String message) {
		super(message);
	}	
}
