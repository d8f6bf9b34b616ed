/* Stand-in for the diagnosis host runtime (not available here): thrown when the communication with an ECU fails. */
package com.teradyne.ds.gradex.exception;

public class CommunicationException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public CommunicationException(String message) {
		super(message);
	}

	public CommunicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
