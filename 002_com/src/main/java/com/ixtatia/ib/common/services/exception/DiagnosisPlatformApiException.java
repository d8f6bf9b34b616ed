/*
 * Checked exception that carries only a message and no cause.
 */
package com.ixtatia.ib.common.services.exception;

public class DiagnosisPlatformApiException extends Exception {
	private static final long serialVersionUID = -5884650175966793346L;

	public DiagnosisPlatformApiException(String message) {
		super(message);
	}
}
