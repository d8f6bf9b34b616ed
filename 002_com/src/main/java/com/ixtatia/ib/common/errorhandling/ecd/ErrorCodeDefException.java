/*
 * Checked exception for failures while locating, reading or validating error code definition
 * files.
 */
package com.ixtatia.ib.common.errorhandling.ecd;

public class ErrorCodeDefException extends Exception {


	public ErrorCodeDefException() {
		super();
	}

	ErrorCodeDefException(String s,Throwable exception) {
		super(s,exception);
	}

	public ErrorCodeDefException(String s) {
		super(s);
	}
}
