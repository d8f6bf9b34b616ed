/*
 * Checked throwable with a message and optional cause, extending Throwable directly rather than
 * Exception.
 */
package com.ixtatia.ib.common.errorhandling;

public class AuthoringCallbackAbort extends Throwable {

	public AuthoringCallbackAbort(String arg, Throwable trw) {
		super(arg, trw);
	}

	public AuthoringCallbackAbort(String arg) {
		super(arg);
	}
}
