/* Stand-in for the diagnosis host runtime (not available here): an error the check of an atom found: the identifier of the part concerned, the object that found it, the
 * message, and its severity. */
package com.teradyne.ds.gradex.service.checking;

public class DefaultCheckError {

	private final String identifier;
	private final Object source;
	private final String message;
	private final int severity;
	private final int code;

	private DefaultCheckError(String identifier, Object source, String message, int severity, int code) {
		this.identifier = identifier;
		this.source = source;
		this.message = message;
		this.severity = severity;
		this.code = code;
	}

	public static DefaultCheckError createError(String identifier, Object source, String message, int severity) {
		return createError(identifier, source, message, severity, 0);
	}

	public static DefaultCheckError createError(String identifier, Object source, String message, int severity, int code) {
		return new DefaultCheckError(identifier, source, message, severity, code);
	}

	@Override
	public String toString() {
		return identifier + ": " + message + " (severity " + severity + ", code " + code + ", " + source + ")";
	}
}
