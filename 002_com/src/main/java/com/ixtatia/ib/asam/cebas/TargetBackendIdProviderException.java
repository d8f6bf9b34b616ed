/*
 * Checked failure of target SKID determination; the public constructor reuses the cause's message.
 */
package com.ixtatia.ib.asam.cebas;

public class TargetBackendIdProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	public TargetBackendIdProviderException(Exception e) {
		super(e.getMessage(), e);
	}

	TargetBackendIdProviderException(String message, Exception e) {
		super(message, e);
	}

}
