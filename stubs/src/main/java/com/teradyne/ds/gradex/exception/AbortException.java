/* Stand-in for the diagnosis host runtime (not available here): the user aborted the running tactic; the source is the object at which the abort was raised. */
package com.teradyne.ds.gradex.exception;

public class AbortException extends ControlFlowException {

	private static final long serialVersionUID = 1L;

	private final transient Object source;

	public AbortException(Object source) {
		super("Aborted");
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
