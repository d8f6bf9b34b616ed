/*
 * Passes a record when its logger name or its source class name starts with com.ixtatia.odxjobs.
 */
package com.ixtatia.flashtactic.flash.flashjoblog;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * {@link Filter} that lets only records from the odxjobs package pass.
 */
public class FlashJobOdxPackageFilter implements Filter {

	private static final String filterPackage = "com.ixtatia.odxjobs";

	@Override
	public boolean isLoggable(LogRecord logRecord) {
		boolean isLoggerNameLoggable = isLoggerNameLoggable(logRecord);
		boolean isSourceClassNameLoggable = isSourceClassNameLoggable(logRecord);

		// A record passes if either name matches; a null record or a null name counts as no match.
		// The test is a plain prefix check, so com.ixtatia.odxjobs.flash.Job passes, as does any
		// name that merely begins with those characters.
		boolean isLoggable = isLoggerNameLoggable || isSourceClassNameLoggable;
		return isLoggable;
	}

	private boolean isSourceClassNameLoggable(LogRecord logRecord) {
		if (logRecord != null && logRecord.getSourceClassName() != null && logRecord.getSourceClassName().startsWith(filterPackage)) {
			return true;
		}

		return false;
	}

	private boolean isLoggerNameLoggable(LogRecord logRecord) {
		if (logRecord != null && logRecord.getLoggerName() != null && logRecord.getLoggerName().startsWith(filterPackage)) {
			return true;
		}

		return false;
	}
}
