/* Stand-in for the diagnosis host runtime (not available here): the base of the checked exceptions of the applications running in the host. */
package com.teradyne.ds.gradex.exception;

public class ApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationException() {
	}

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
