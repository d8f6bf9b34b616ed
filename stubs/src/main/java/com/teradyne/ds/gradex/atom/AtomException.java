/* Stand-in for the diagnosis host runtime (not available here): thrown when an atom of the model is not as a lookup expects it. */
package com.teradyne.ds.gradex.atom;

public class AtomException extends Exception {

	private static final long serialVersionUID = 1L;

	public AtomException(String message) {
		super(message);
	}
}
