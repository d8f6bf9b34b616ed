/* Stand-in for the diagnosis host runtime (not available here): the user stepped back to the previous presenter. */
package com.teradyne.ds.gradex.exception;

public class StepbackException extends ControlFlowException {

	private static final long serialVersionUID = 1L;

	public StepbackException() {
	}

	public StepbackException(String message) {
		super(message);
	}
}
