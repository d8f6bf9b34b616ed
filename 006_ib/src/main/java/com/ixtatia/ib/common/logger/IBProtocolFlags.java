package com.ixtatia.ib.common.logger;

/**
 * Held in an EnumSet on each IBProtocolLoggingEntry.
 */
enum IBProtocolFlags {
	ContentUnderTitle,
	
	/**
	 * Set when the html part of the event log entry differs from the text part.
	 */
	HasSeparateHtmlMessage;
}
