/*
 * Checked throwable with a message and optional cause, also extending Throwable directly rather
 * than Exception.
 */
package com.ixtatia.ib.common.errorhandling;

public class AuthoringCallbackUserAbort extends Throwable {

	public AuthoringCallbackUserAbort(String arg, Throwable trw) {
		super(arg, trw);
	}

	public AuthoringCallbackUserAbort(String arg) {
		super(arg);
	}
}
