/*
 * Checked server failure, built from a message alone or with a cause.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

class XusServerException extends Exception {
	XusServerException(final String message) {
		super(message);
	}

	XusServerException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
