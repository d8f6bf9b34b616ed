/*
 * User choices returned by showViewAndWait on an error provider; isRetry is true only for RETRY.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling;

public enum ErrorViewAction {
	CANCEL("Cancel"), CONTINUE("Continue"), RETRY("Retry");

	private final String value;

	private ErrorViewAction(String value) {
		this.value = value;
	}

	public boolean isRetry() {
		if (this == ErrorViewAction.RETRY) {
			return true;
		}
		return false;
	}

}
