package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.string.StringUtils;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Enhanced method-name, filename and backtrace-ability for Log-Events
 * 
 */
class ExtendedLocationInfo {

	private final StackTraceElement location;
	private static final String LOCATION_PART_NOT_AVAILABLE = "?";

	/**
	 * Gets the caller location for the provided {@code throwable}: finds the first stack
	 * entry of the specified class and returns the next entry belonging to a different class.
	 * If {@code throwable} is null or no such entry exists, the location is unknown.
	 *
	 * @param t
	 *            possible {@code null}
	 * @param fqnOfCallingClass
	 *                          Fully qualified name of the calling class, i.e. from
	 *                          later in the stack trace.
	 */
	ExtendedLocationInfo(final Throwable t, final String fqnOfCallingClass) {
		if (t == null) {
			location = null;
		} else {
			// The Throwable contains the complete stacktrace.
			final StackTraceElement[] elements = t.getStackTrace();
			// Index 0 is the innermost frame, so this finds the frame of the calling class closest
			// to the throw point. For [Logger.log, IBProtocol.debug, IBProtocol.debug, Foo.bar]
			// with IBProtocol as the calling class, this gives 1.
			final int deepestCallingClassIndex = this.findDeepestCallOfClass(elements, fqnOfCallingClass);
			if (deepestCallingClassIndex >= 0) {
				// Continuing the example, the search from 1 skips the second IBProtocol frame and
				// returns 3, so Foo.bar becomes the location.
				final int firstNotCallingClassIndex = this.findDeepestCallOfDifferentClass(elements, deepestCallingClassIndex, fqnOfCallingClass);
				// Return first location outside the calling class.
				if (firstNotCallingClassIndex >= 0) {
					final StackTraceElement frame = elements[firstNotCallingClassIndex];
					location = frame;
				} else {
					location = null;
				}
			} else {
				location = null;
			}
		}
	}

	/**
	 * Creates a location info with unknown location.
	 */
	ExtendedLocationInfo() {
		location = null;
	}

	private int findDeepestCallOfDifferentClass(StackTraceElement[] stackElements, int currentClassIndex, String fqnOfCallingClass) {
		// Starts on a frame of the calling class, so any run of its frames is skipped.
		for (int i = currentClassIndex; i < stackElements.length; i++) {
			final StackTraceElement element = stackElements[i];
			final String className = element.getClassName();
			if (!className.equals(fqnOfCallingClass)) {
				return i;
			}
		}
		return -1;
	}

	private int findDeepestCallOfClass(StackTraceElement[] stackElements, String fqnOfCallingClass) {
		for (int i = 0; i < stackElements.length; i++) {
			final StackTraceElement element = stackElements[i];
			final String className = element.getClassName();
			if (className.equals(fqnOfCallingClass)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the fully-qualified class name of the caller.
	 * 
	 * @return the fully-qualified class name or "?" if not known.
	 */
	private String getClassName() {
		return this.location == null ? LOCATION_PART_NOT_AVAILABLE : this.location.getClassName();
	}

	String getFileName() {
		// StackTraceElement.getFileName can still return null when no source file is recorded.
		return this.location == null ? LOCATION_PART_NOT_AVAILABLE : this.location.getFileName();
	}

	String getLineNumber() {
		if (this.location == null) {
			return LOCATION_PART_NOT_AVAILABLE;
		}
		final int ln = this.location.getLineNumber();
		// A negative line number means it is unavailable, as for native methods.
		return ln < 0 ? LOCATION_PART_NOT_AVAILABLE : Integer.toString(ln);
	}

	String getMethodName() {
		// Only the method name is HTML-escaped, because constructor names like "<init>" hold angle
		// brackets.
		return this.location == null ? LOCATION_PART_NOT_AVAILABLE : StringEscapeUtils.escapeHtml(this.location.getMethodName());
	}

	String getFullInfo() {
		if (this.location == null) {
			return LOCATION_PART_NOT_AVAILABLE;
		}
		/** @formatter:off */
		return StringUtils.concat(this.getClassName(),
				".",
				this.getMethodName(),
				"(",
				this.getFileName(),
				":",
				this.getLineNumber(),
				")");
		/** @formatter:on */
	}

	StackTraceElement getStackTraceElement() {
		return this.location;
	}

	@Override
	public String toString() {
		return "ExtendedLocationInfo [location=" + this.location + ", getClassName()=" + this.getClassName() + ", getFileName()=" + this.getFileName()
				+ ", getLineNumber()=" + this.getLineNumber() + ", getMethodName()=" + this.getMethodName() + ", getFullInfo()=" + this.getFullInfo() + "]";
	}

}
