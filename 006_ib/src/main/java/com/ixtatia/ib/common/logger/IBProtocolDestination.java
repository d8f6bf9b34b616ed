package com.ixtatia.ib.common.logger;

/**
 * Used as EnumSet members; an entry may go to both destinations, one, or none.
 */
enum IBProtocolDestination {
	/**
	 * The main debug log abstraction in this environment. E.g. log4j.
	 */
	IndiaDebugLog,
	/**
	 * The non standard event log, HTML formatted.
	 */
	EventLog
}
