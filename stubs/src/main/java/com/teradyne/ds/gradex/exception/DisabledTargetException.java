/* Stand-in for the diagnosis host runtime (not available here): thrown when a tactic or service to run is disabled. */
package com.teradyne.ds.gradex.exception;

public class DisabledTargetException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public DisabledTargetException(String message) {
		super(message);
	}
}
