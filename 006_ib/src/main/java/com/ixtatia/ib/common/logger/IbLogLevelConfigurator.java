/*
 * Sets the Log4j level of one named logger at runtime. If the configuration already holds a
 * LoggerConfig with exactly that name, only its level changes. Otherwise a new additive
 * LoggerConfig with that level is added under the nearest config found, and
 * context.updateLoggers() makes existing loggers apply the change.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.logger.log4j.Log4JUtil;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

public final class IbLogLevelConfigurator {

	private final static IBProtocol logger = IBProtocol.getLogger(IbLogLevelConfigurator.class);

	private IbLogLevelConfigurator() {
		// empty on purpose
	}

	public static void configure(String forThis, Level level) {
		StackTraceLogger
				.logWithStackTrace(String.format("[LOG4J] IbLogLevelConfigurator: Configuring Level '%s' for '%s'", level, forThis));
		updateLoggers(forThis, level);
	}

	private static void updateLoggers(String forThis, Level level) {
		final LoggerContext context = Log4JUtil.getLoggerContext();
		final Configuration config = context.getConfiguration();

		// this getLoggerConfig will give the most relevant loggerConfig.
		// For "com.ixtatia.ib..." this might only be able to find "com.ixtatia". Thus
		// we don't
		// use this as existing loggerConfig in every case.
		final LoggerConfig loggerConfig = config.getLoggerConfig(forThis);

		// getLoggerConfig falls back to the nearest ancestor: for a.b.c with only a configured it
		// returns a, so the names differ and changing that level would affect every logger under
		// a.
		if (!loggerConfig.getName().equals(forThis)) {

			logger.info(String.format(
					"[LOG4J] Found no existing loggerConfig for '%s'. Instead we got the parent config '%s'. "
							+ "Creating new loggerConfig without appender, additivity 'true', log level '%s'",
					forThis, loggerConfig.getName(), level));
			// The new config has no appender, so additivity true sends its events on to the
			// parent's appenders.
			final LoggerConfig newConfig = new LoggerConfig(forThis, level, true);
			newConfig.setParent(loggerConfig);
			config.addLogger(forThis, newConfig);
		} else {
			logger.info(String.format("[LOG4J] Found loggerConfig for '%s'. Set log level to '%s'",
					forThis, level));
			loggerConfig.setLevel(level);
		}

		// Without this call, loggers that already exist keep their old levels.
		context.updateLoggers();
	}
}
