/* Stand-in for the diagnosis host runtime (not available here): thrown when the data of the model are wrong for what a tactic does. */
package com.teradyne.ds.gradex.exception;

public class ApplicationDataException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public ApplicationDataException(String message) {
		super(message);
	}
}
