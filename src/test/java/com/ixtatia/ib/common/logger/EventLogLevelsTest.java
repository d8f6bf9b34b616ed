/*
 * Sets up the HTML logger relay on an event log file in a temporary directory, logs, finalizes the
 * protocol, and checks the HTML text. The relay comes from the manager's shared instance, so each
 * test resets it in finally, which runs even when an assertion fails.
 */
package com.ixtatia.ib.common.logger;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Which entries reach the HTML event log, and how their level is shown there.
 */
class EventLogLevelsTest {

	@TempDir
	Path dir;

	@Test
	void eventLogGetsInfoAndAboveOnlyWithWarningsOrangeAndErrorsRed() throws IOException {
		IBProtocolHtmlLoggersRelay relay = IBProtocolManager.getManagerInstance().getHtmlLoggers();
		File eventLog = dir.resolve("EventLog_S1_ECUA.html").toFile();
		// The third argument is a FinlogHistory file next to the event log.
		relay.init(eventLog, "IB EventLog S1", dir.resolve("FinlogHistory_S1_ECUA.html").toFile());
		try {
			IBProtocol logger = IBProtocol.getLogger(EventLogLevelsTest.class);
			logger.trace("Title", "trace entry");
			logger.debug("debug entry");
			// DEFAULT is logged through log(LogLevel, ...), and the checks below show it does not
			// reach the event log, just as trace and debug do not.
			logger.log(LogLevel.DEFAULT, "default entry");
			logger.info("info entry");
			logger.log(LogLevel.WARN, "warn entry");
			logger.error("error entry");
			// The file is read only after finalizeProtocol.
			relay.finalizeProtocol();

			String html = Files.readString(eventLog.toPath(), StandardCharsets.UTF_8);
			assertFalse(html.contains("trace entry"));
			assertFalse(html.contains("debug entry"));
			assertFalse(html.contains("default entry"));
			assertTrue(html.contains("info entry"));
			assertTrue(html.contains("warn entry"));
			assertTrue(html.contains("error entry"));
			// INFO is shown uncoloured and followed by &nbsp;, WARN in orange #E59900, and ERROR
			// in red #FF0000.
			assertTrue(html.contains("valign=\"top\">INFO&nbsp;"));
			assertTrue(html.contains("<span style=\"color: #E59900;\">WARN</span>"));
			assertTrue(html.contains("<span style=\"color: #FF0000;\">ERROR</span>"));
		} finally {
			relay.reset();
		}
	}

	@Test
	void markupInAnExceptionMessageIsShownAsTextInItsTrace() throws IOException {
		IBProtocolHtmlLoggersRelay relay = IBProtocolManager.getManagerInstance().getHtmlLoggers();
		File eventLog = dir.resolve("EventLog_S1_ECUA.html").toFile();
		relay.init(eventLog, "IB EventLog S1", dir.resolve("FinlogHistory_S1_ECUA.html").toFile());
		try {
			// The exception message contains angle brackets, which would be read as markup if
			// written raw.
			IBProtocol.getLogger(EventLogLevelsTest.class).error("reading failed", new IllegalStateException("List<String> expected"));
			relay.finalizeProtocol();

			String html = Files.readString(eventLog.toPath(), StandardCharsets.UTF_8);
			// The raw "<String>" must be absent and the escaped form present in the trace line.
			assertFalse(html.contains("<String>"));
			assertTrue(html.contains("java.lang.IllegalStateException: List&lt;String&gt; expected"));
		} finally {
			relay.reset();
		}
	}
}
