/* Stand-in for the diagnosis host runtime (not available here): the host's logger. */
package com.teradyne.ds.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ApplicationLogger {

	private final Logger logger;

	private ApplicationLogger(Logger logger) {
		this.logger = logger;
	}

	public static ApplicationLogger getLogger(Class<?> owner) {
		return new ApplicationLogger(Logger.getLogger(owner.getName()));
	}

	public void debug(String message, Throwable t) {
		logger.log(Level.FINE, message, t);
	}

	public void warn(String message, Throwable t) {
		logger.log(Level.WARNING, message, t);
	}

	public void error(String message, Throwable t) {
		logger.log(Level.SEVERE, message, t);
	}
}
