/*
 * Sends logging to two HTML logs: an event log and a FINLOG history log. Entries addressed to
 * EventLog are rendered to HTML and appended to the event log. Each FINLOG that gets an append
 * result is also announced to the event log and remembered, so it can be announced again. reset()
 * clears both logs and forgets the remembered FINLOG.
 */
package com.ixtatia.ib.common.logger;

import java.io.File;
import java.util.EnumSet;
import java.util.Optional;

class IBProtocolHtmlLoggersRelay {
	private final IBProtocolEventLog eventLog;
	private final IBProtocolFinlogHistoryLog finlogHistoryLog;
	private FinlogAppendedInformation lastFinlog;

	IBProtocolHtmlLoggersRelay() {
		eventLog = new IBProtocolEventLog();
		finlogHistoryLog = new IBProtocolFinlogHistoryLog();
	}

	void log(final EnumSet<IBProtocolDestination> destination,
			IBProtocolLoggingEntry entry) {
		// Destinations other than EventLog are not handled here.
		if (destination.contains(IBProtocolDestination.EventLog)) {
			final String htmlMessage = IBProtocolEventLogUtil.buildHtmlStringForEntry(entry);
			eventLog.log(htmlMessage);
		}
	}
	
	long getCurrentHtmlSize() {
		if (eventLog == null) return -1;
		return eventLog.getCurrentHtmlSize();
	}

	void init(final File fLogFileEventLog, final String eventLogTitle,
			final File fLogFileFinlogHistoryLog) {
		eventLog.initLogfile(fLogFileEventLog, eventLogTitle);
		finlogHistoryLog.initLogfile(fLogFileFinlogHistoryLog);
	}

	void reset() {
		eventLog.reset();
		finlogHistoryLog.reset();
		lastFinlog = null;
	}

	void finalizeProtocol() {
		eventLog.finalizeLogFile();
		finlogHistoryLog.finalizeLogFile();
	}

	Optional<File> getEventLogFile() {
		return eventLog.getLogFile();
	}

	void appendFinlog(final String finLogData,
			final String fin, final String reason) {
		final FinlogAppendedInformation finlogAppendInfo = finlogHistoryLog.appendFinlog(finLogData,
				fin, reason);
		// Null only when the history log had no file set, in which case nothing is announced or
		// remembered.
		if (finlogAppendInfo != null) {
			eventLog.finlogAppended(finlogAppendInfo);
			lastFinlog = finlogAppendInfo;
		}
	}

	/**
	 * Repeats the event-log notice without writing to the history file again. It does nothing
	 * before the first append or after reset().
	 */
	void reAppendLastFinlog() {
		if (lastFinlog != null) {
			eventLog.finlogAppended(lastFinlog);	
		}
	}

	/**
	 * Unlike finalizeProtocol, this finalizes only the event log and returns its file.
	 */
	public File finalizeEventLog() {
		return eventLog.finalizeLogFile();
	}

	public void resetEventLogStorage() {
		eventLog.resetStorage();	
	}

	public void initEventLogfile(File buildEventLogFile, String buildEventLogTitle) {
		eventLog.initLogfile(buildEventLogFile, buildEventLogTitle);
	}
}
