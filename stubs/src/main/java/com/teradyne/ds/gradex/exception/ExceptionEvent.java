/* Stand-in for the diagnosis host runtime (not available here): reports an exception that ended a tactic or presenter, with the object that reports it. */
package com.teradyne.ds.gradex.exception;

import java.util.EventObject;

public class ExceptionEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final Exception exception;

	public ExceptionEvent(Object source, Exception exception) {
		super(source);
		this.exception = exception;
	}

	public Exception getException() {
		return exception;
	}
}
