/*
 * Captures the output of chosen log4j loggers in a string. One started WriterAppender writes into
 * a StringWriter and is attached to each named logger. stop detaches it, and toString returns what
 * has been written so far. Listening starts as soon as the constructor returns.
 */
package com.ixtatia.ib.india;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * What the loggers of the named classes log while it listens, for tests: each entry laid out by the pattern.
 */
public final class LogForTests {

	private final StringWriter log = new StringWriter();
	private final WriterAppender appender;
	private final List<Logger> loggers = new ArrayList<>();

	/** Listens to the loggers of the named classes, each entry laid out by the pattern (e.g. "%m|"). */
	public LogForTests(String pattern, String... classNames) {
		appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern(pattern).build(), null, log, "LogForTests", false,
				true);
		appender.start();
		for (String className : classNames) {
			// The cast to log4j's core Logger is needed for addAppender, and it fails when another
			// logging implementation backs the API.
			Logger logger = (Logger) LogManager.getLogger(className);
			logger.addAppender(appender);
			loggers.add(logger);
		}
	}

	/** Stops listening; what was logged stays. */
	public void stop() {
		// Only detaches the appender without stopping it, so the StringWriter keeps its text for
		// toString.
		loggers.forEach(logger -> logger.removeAppender(appender));
	}

	/** What was logged. */
	@Override
	public String toString() {
		return log.toString();
	}
}
