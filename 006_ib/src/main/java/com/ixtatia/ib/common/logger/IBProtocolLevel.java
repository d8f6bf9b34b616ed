/*
 * Maps each IBProtocol severity to a log4j Level; the declaration order defines severity, which
 * isInfoOrHigher compares through compareTo.
 */
package com.ixtatia.ib.common.logger;

import org.apache.logging.log4j.Level;

/**
 * Severity of an IBProtocol entry, from least to most severe. Info and higher also go to the event
 * log; each level is written to log4j at its log4j counterpart.
 */
public enum IBProtocolLevel {
	/**
	 * The constants must stay ordered by severity, since isInfoOrHigher depends on their ordinal
	 * order.
	 */
	TRACE(Level.TRACE),
	Debug(Level.DEBUG),
	Info(Level.INFO),
	Warn(Level.WARN),
	Error(Level.ERROR),
	Fatal(Level.FATAL);

	private final Level log4jLevel;

	IBProtocolLevel(Level log4jLevel) {
		this.log4jLevel = log4jLevel;
	}

	Level getLog4jLevel() {
		return log4jLevel;
	}

	boolean isInfoOrHigher() {
		// Example: Warn comes after Info, so it gives true; Debug and TRACE give false.
		return compareTo(Info) >= 0;
	}

	/**
	 * The log4j name, e.g. "WARN", as printed in the event log's level column.
	 */
	@Override
	public String toString() {
		return log4jLevel.name();
	}
}
