/*
 * Checked exception an Item throws when it cannot delete itself, carrying the cause.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

public class CleanUpException extends Exception {

	public CleanUpException(String message, Throwable cause) {
		super(message, cause);
	}
}
