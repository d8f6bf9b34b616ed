/* Stand-in for the diagnosis host runtime (not available here): the base of the exceptions that change the flow of the running tactics (abort, step back). */
package com.teradyne.ds.gradex.exception;

public class ControlFlowException extends Exception {

	private static final long serialVersionUID = 1L;

	public ControlFlowException() {
	}

	public ControlFlowException(String message) {
		super(message);
	}

	public ControlFlowException(String message, Throwable cause) {
		super(message, cause);
	}
}
