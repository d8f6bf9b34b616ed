/*
 * Singleton that manages IB's session log files. It picks and cleans the log directory, runs the
 * debug and trace Log4j logs, and builds the names of log, screenshot and request-data files. It
 * passes event-log and Finlog output on to IBProtocolHtmlLoggersRelay. The calls shown expect this
 * order: startDebugLogging sets the directory, init sets the session id and master ECU name and
 * renames the debug log, initLogs creates the HTML logs, and reset runs once no session is active.
 * Every file name is built from the shared fields at the moment of the call, so a name built
 * before init has no session tokens. The active-session count is set from outside and guards
 * reset, zipping and clearing.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.ib.common.io.CleanUpFiles;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.log4j.IbLog4jLogging;
import com.ixtatia.ib.common.logger.log4j.TraceLog4jLogger;
import com.ixtatia.ib.common.time.Age;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IBProtocolManager {
	private static final String FILE_NAME_PREFIX_EVENT_LOG = "EventLog";

	private static final String FILE_NAME_PREFIX_FINLOG_HISTORY = "FinlogHistory";

	private static final String FILE_NAME_PREFIX_SCREENS = "Screens";
	public static final String FILE_NAME_PREFIX_CANMONITORINGLOG_FLASH = "CanMonitoring";
	private static final String FILE_NAME_PREFIX_CANMONITORINGLOG_SCN = "CanMonitoringScn";
	private static final String FILE_NAME_PREFIX_INDIA_DEBUG = "IndiaDebug";
	private static final String FILE_NAME_PREFIX_INDIA_TRACE = "IndiaTrace";
	private static final String FILE_NAME_PREFIX_GETMSCN_REQUESTDATA = "GetMScnRequest";
	private static final String FILE_NAME_PREFIX_VP_REQUESTDATA = "VPRequest";
	public static final String FILE_NAME_PREFIX_FLASHJOBLOG = "FlashJobLog";

	/**
	 * Used by getDeltaDays while loggingDelta is unset or has been cleared by reset, and turned
	 * into a cutoff by Age.fromDeltaInDays.
	 */
	private static final int DEFAULT_LOGGING_DELTA = 4; // days

	private static final Logger logger = LogManager.getLogger(IBProtocolManager.class);
	/**
	 * Created eagerly when the class loads; getManagerInstance always returns this one object.
	 */
	private static final IBProtocolManager instance = new IBProtocolManager();

	private final IBProtocolHtmlLoggersRelay htmlLoggers = new IBProtocolHtmlLoggersRelay();

	private File logDirectory;
	private String sessionId;

	private String loggingPathSubDir;
	/**
	 * Kept as text and parsed only in getDeltaDays, which runs during startDebugLogging.
	 */
	private String loggingDelta;
	private String diogenesNameMasterEcu;

	/**
	 * Changed only through setActiveSessionCount. Zero allows reset, zipping and clearing, and
	 * values above 1 add the Rec suffix to every built file name.
	 */
	private volatile int numberOfActiveSessions = 0;

	/**
	 * Emptied by reset; getAdditionalErrorMessageProviders hands out copies, not this list.
	 */
	private final List<IErrorMessageProvider> addErrorMessageProviderList = Lists.newArrayList();

	private IBProtocolManager() {
	}

	@SuppressFBWarnings(value = "MS_EXPOSE_REP", justification = "This is a singleton, it is meant to be exposed.")
	public static synchronized IBProtocolManager getManagerInstance() {
		return instance;
	}

	public void startDebugLogging(String loggingPathSubDir, String loggingDelta, String systemXentryLoggingFilepath) {
		// Both fields must be set before initLogDir, because getLogDir reads loggingPathSubDir and
		// getDeltaDays reads loggingDelta.
		this.loggingPathSubDir = loggingPathSubDir;
		this.loggingDelta = loggingDelta;

		// init log directory
		logDirectory = initLogDir(systemXentryLoggingFilepath);

		// start Debug Logger
		File logfile = buildIndiaDebugStartFile();
		// logDirectory was assigned above, so the timestamped debug file is placed in it; before
		// init, sessionId is null and the name has no session token.
		IbLog4jLogging.start(logfile);
	}

	public void startTraceLogging() {
		// The trace file is named with a timestamp; zipLogs later renames it to the name without
		// one.
		TraceLog4jLogger.start(buildIndiaTraceStartFile());
	}

	public void stopTraceLogging() {
		TraceLog4jLogger.stop();
	}

	public void init(String sessionId, String diogenesNameMasterEcu) {
		this.sessionId = sessionId;
		this.diogenesNameMasterEcu = diogenesNameMasterEcu;

		// Rename DebugLogfile to assigned name and re-init it
		// (because debug to file has happened before session already, now add sesiionid to name)
		File newLogfileWithCorrectName = buildIndiaDebugStopFile();
		// buildIndiaDebugStopFile reads the two fields just set, so the new name carries the
		// session id and master ECU name instead of the start timestamp.
		Optional<File> renamedFile = IbLog4jLogging.stopAndRename(newLogfileWithCorrectName);
		// Debug logging is started again only when stopAndRename returns a file.
		renamedFile.ifPresent(IbLog4jLogging::start);
	}

	public void finalizeProtocol() {
		htmlLoggers.finalizeProtocol();
	}

	public void showProtocol() {
		logger.debug("showEventLog() called");

		finalizeProtocol();

		htmlLoggers.getEventLogFile().ifPresent((File eventLogFile) -> {
			String path = eventLogFile.getAbsolutePath();
			try {
				// Hands the file to Windows through rundll32 and url.dll's FileProtocolHandler so
				// it opens in its associated program; if the process can't start, the error is
				// only logged.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + path);
			} catch (IOException e) {
				logger.error("Rundll32 url.dll call failed!", e);
			}
		});
	}

	public void appendFinlog(String finLogData, String fin, String reason, String originatingSessionId) {
		logger.debug(String.format("Message comes from sessionID '%s' and current sessionID is '%s'",
				originatingSessionId, sessionId));
		// Objects.equals treats two null ids as equal, so a null origin is still appended before
		// init or after reset.
		if (!Objects.equals(sessionId, originatingSessionId)) {
			// skip the append if it is intended to go into the report of another session
			logger.info(String.format(
					"Skipping Finlog append for inactive session '%s', the current session is '%s', call hierarchy: %s",
					originatingSessionId, sessionId, StackTraceLogger.getCallStackInOneLine("###")));
			return;
		}

		htmlLoggers.appendFinlog(finLogData, fin, reason);
	}

	public File buildFlashJobLogFile(String runInfo) {
		return buildLogFile(FILE_NAME_PREFIX_FLASHJOBLOG, runInfo, FileExtension.LOG);
	}

	public File buildScreenshotFile(String screenshotIndex) {
		return buildLogFile(FILE_NAME_PREFIX_SCREENS, screenshotIndex, FileExtension.PNG);
	}

	public File getIbLoggingDirectory() {
		return logDirectory;
	}

	/**
	 * Empty before init and again after reset clears sessionId.
	 */
	public synchronized Optional<String> getCurrentSessionToken() {
		return Optional.ofNullable(sessionId);
	}

	public String getScnLogFileName(String diogenesName) {
		return createCanLogFileName(FILE_NAME_PREFIX_CANMONITORINGLOG_SCN, diogenesName);
	}

	public String getFlashLogFileName(String diogenesName) {
		return createCanLogFileName(FILE_NAME_PREFIX_CANMONITORINGLOG_FLASH, diogenesName);
	}

	/**
	 * Uses the same tokens as buildLogFilename but adds no extension and no directory, and returns
	 * only a name.
	 */
	private String createCanLogFileName(String prefix, String diogenesName) {
		List<String> token = Arrays.asList(prefix, sessionId, removeUnderscore(this.diogenesNameMasterEcu),
				removeUnderscore(diogenesName), getRecursion());

		if (sessionId == null) {
			logger.warn("IBSession ID was null. Creating logfile name without IBSession ID.");
		}

		if (diogenesNameMasterEcu == null) {
			logger.warn("Diogenes name of master ecu was null. Creating logfile name without Diogenes name of master ecu.");
		}

		// Example: prefix CanMonitoringScn, null sessionId, master ECU_1, name X and one active
		// session give CanMonitoringScn_ECU1_X, because skipNulls drops the missing tokens.
		return Joiner.on("_").skipNulls().join(token);
	}

	public File buildGetMScnRequestDataFileName(String diogenesName) {
		return buildLogFile(FILE_NAME_PREFIX_GETMSCN_REQUESTDATA, diogenesName, FileExtension.REQUESTDATA);
	}

	public File buildVpRequestDataFileName() {
		return buildLogFile(FILE_NAME_PREFIX_VP_REQUESTDATA, FileExtension.REQUESTDATA);
	}

	public void reset(ZipService zipService) {
		// Only the last session resets; while others are active, the files and fields are left in
		// place for them.
		if (numberOfActiveSessions == 0) {
			try {
				logger.info("reset IbProtocol");
				removeAllAdditionalErrorMessageProvider();

				finalizeProtocol();
				htmlLoggers.reset();
				// Must run before setLoggingVarsToNull, because zipLogs needs sessionId, the
				// master ECU name and logDirectory both for the stop file names and for the zip.
				zipLogs(zipService);
				setLoggingVarsToNull();
			} finally {
				// Runs even if finalizing or zipping throws, so both Log4j logs are stopped
				// whenever this branch is entered.
				IbLog4jLogging.stop();
				stopTraceLogging();
			}
		} else {
			logger.info("Number of active sessions was >0 -> reset if no more session does exist");
		}
	}

	private void zipLogs(ZipService zipService) {
		// Reads the volatile count again instead of relying on the check made in reset.
		if (numberOfActiveSessions == 0) {
			// The debug and trace logs get their stop names, with session tokens and no timestamp,
			// before the directory is zipped.
			IbLog4jLogging.stopAndRename(buildIndiaDebugStopFile());
			TraceLog4jLogger.stopAndRename(buildIndiaTraceStopFile());
			zipService.zipLogs(sessionId, diogenesNameMasterEcu, logDirectory);
		} else {
			logger.info(
					"Number of active sessions was >0. -> zipping reset if no more sessions do exist.");
		}
	}

	IBProtocolHtmlLoggersRelay getHtmlLoggers() {
		return htmlLoggers;
	}

	private File initLogDir(String systemXentryLoggingFilepath) {
		File logDir = getLogDir(systemXentryLoggingFilepath);

		if (!logDir.exists()) {
			logger.info(String.format("Directory %s does not exist. Try to create it.", logDir));

			try {
				// Files.createDirectory creates only the last path element; a failure is logged
				// and the path is still returned and used.
				Files.createDirectory(logDir.toPath());
			} catch (IOException e) {
				logger.warn(String.format("Could not create directory %s.", logDir), e);
			}
		}

		// Cleanup runs even when the directory could not be created.
		cleanUpFiles(logDir);

		return logDir;
	}

	private File getLogDir(String systemXentryLoggingFilepath) {
		// A base path and sub dir give base, separator, sub; a null sub dir leaves the base path
		// alone.
		return new File(Joiner.on(File.separatorChar).skipNulls()
				.join(systemXentryLoggingFilepath, loggingPathSubDir));
	}

	/**
	 * Call after init, because the event-log and Finlog-history names and the title include
	 * sessionId and the master ECU name.
	 */
	public void initLogs() {
		File fLogFileEventLog = buildEventLogFile();
		String eventLogTitle = buildEventLogTitle();
		File fLogFileFinlogHistoryLog = buildLogFile(FILE_NAME_PREFIX_FINLOG_HISTORY, FileExtension.PROTOCOL);

		htmlLoggers.init(fLogFileEventLog, eventLogTitle, fLogFileFinlogHistoryLog);
	}

	private String buildEventLogTitle() {
		// Example: sessionId S1 gives the title IB EventLog S1.
		return "IB" + " " + FILE_NAME_PREFIX_EVENT_LOG + " " + sessionId;
	}

	private File buildEventLogFile() {
		return buildLogFile(FILE_NAME_PREFIX_EVENT_LOG, FileExtension.PROTOCOL);
	}

	private File buildLogFile(String prefix, FileExtension fileExtension) {
		return buildLogFile(prefix, null, fileExtension);
	}

	private File buildLogFile(String prefix, String postfix,
			FileExtension fileExtension) {
		String logFileName = buildLogFilename(prefix, postfix, fileExtension);
		return new File(logDirectory, logFileName);
	}

	private String buildLogFilename(String prefix, String postFix, FileExtension fileExtension) {
		List<String> token = Arrays.asList(prefix, sessionId, removeUnderscore(this.diogenesNameMasterEcu),
				removeUnderscore(postFix), getRecursion());

		if (sessionId == null) {
			logger.warn("IBSession ID was null. Creating logfile name without IBSession ID.");
		}

		if (diogenesNameMasterEcu == null) {
			logger.warn("Diogenes name of master ecu was null. Creating logfile name without Diogenes name of master ecu.");
		}

		// Example: prefix EventLog, session S1, master ECU_A, no postfix and 2 active sessions
		// give EventLog_S1_ECUA_Rec1, followed by the extension with its dot.
		return Joiner.on("_").skipNulls().join(token) + fileExtension.getWithDot();
	}

	private String removeUnderscore(String string) {
		// Strips underscores so these tokens add none of their own to names whose tokens are
		// joined by underscores.
		return string != null ? string.replace("_", "") : null;
	}

	private String getRecursion() {
		// Example: 3 active sessions give Rec2; 0 or 1 give null, which the joiners skip.
		if (numberOfActiveSessions > 1) {
			return String.format("Rec%d", numberOfActiveSessions - 1);
		} else {
			return null;
		}
	}

	private void cleanUpFiles(File dir) {
		int deltaDays = getDeltaDays();

		// A case-insensitive regex with six alternatives, each any text followed by one extension;
		// Pattern.quote makes the dot literal.
		String cleanUpPattern = String.format("(?i)((.*%s)|(.*%s)|(.*%s)|(.*%s)|(.*%s)|(.*%s))",
				quote(FileExtension.ZIP), quote(FileExtension.PROTOCOL), quote(FileExtension.REQUESTDATA),
				quote(FileExtension.PNG), quote(FileExtension.LOG), quote(FileExtension.XML));
		cleanUpDir(dir, cleanUpPattern, deltaDays);
	}

	private String quote(FileExtension fileExtension) {
		return Pattern.quote(fileExtension.getWithDot());
	}

	private int getDeltaDays() {
		if (loggingDelta == null) {
			return DEFAULT_LOGGING_DELTA;
		} else {
			// A non-numeric value throws NumberFormatException out of startDebugLogging.
			return Integer.parseInt(loggingDelta);
		}
	}

	private static void cleanUpDir(File targetDirectory, String cleanUpPattern, int deltaDays) {
		// Converts the delta in days into the cutoff timestamp that is passed to CleanUpFiles
		// along with the pattern.
		Age age = Age.fromDeltaInDays(deltaDays);
		long timestamp = age.getTimestamp();

		CleanUpFiles cleanUpFiles = new CleanUpFiles();
		cleanUpFiles.cleanUpFiles(targetDirectory, timestamp, false, false, cleanUpPattern);
	}

	private void setLoggingVarsToNull() {
		// only clear while no session is active any more
		if (numberOfActiveSessions == 0) {
			sessionId = null;
			diogenesNameMasterEcu = null;
			loggingPathSubDir = null;
			loggingDelta = null;
			// With logDirectory null, new File(null, name) resolves against the working directory
			// until startDebugLogging runs again.
			logDirectory = null;
		}
	}

	private File buildIndiaDebugStartFile() {
		// The underscore in the timestamp is removed by removeUnderscore, so the postfix reads
		// yyyy-MM-ddHH-mm-ss.
		return buildLogFile(FILE_NAME_PREFIX_INDIA_DEBUG, getTimeStamp(), FileExtension.LOG);
	}

	private File buildIndiaDebugStopFile() {
		return buildLogFile(FILE_NAME_PREFIX_INDIA_DEBUG, FileExtension.LOG);
	}

	private File buildIndiaTraceStartFile() {
		return buildLogFile(FILE_NAME_PREFIX_INDIA_TRACE, getTimeStamp(), FileExtension.LOG);
	}

	private File buildIndiaTraceStopFile() {
		return buildLogFile(FILE_NAME_PREFIX_INDIA_TRACE, FileExtension.LOG);
	}

	private String getTimeStamp() {
		// A new SimpleDateFormat is created on every call instead of being shared.
		return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
	}

	public void setActiveSessionCount(int numberOfActiveSessions) {
		this.numberOfActiveSessions = numberOfActiveSessions;
	}

	List<IErrorMessageProvider> getAdditionalErrorMessageProviders() {
		// Returns a new list, so callers can iterate while providers are added or cleared.
		return Lists.newArrayList(addErrorMessageProviderList);
	}

	public void addAdditionalErrorMessageProvider(IErrorMessageProvider provider) {
		// Null providers are silently ignored.
		if (provider != null) {
			addErrorMessageProviderList.add(provider);
		}
	}

	private void removeAllAdditionalErrorMessageProvider() {
		addErrorMessageProviderList.clear();
	}

	void rollEventLog() {
		// A null result means there is no event log file, so nothing is rolled.
		File finalizedLogfile = htmlLoggers.finalizeEventLog();
		if (finalizedLogfile == null) {
			// nothing happened, we have no event logfile
			return;
		}

		try {
			// Resetting the storage, recreating the event log under the same built name,
			// re-appending the last Finlog and re-logging the cache happen only after a successful
			// roll; an IOException skips all of them.
			RollingLogfiles.rollOverHtmlFile(finalizedLogfile);
			htmlLoggers.resetEventLogStorage();

			// init eventlog again
			htmlLoggers.initEventLogfile(buildEventLogFile(), buildEventLogTitle());

			htmlLoggers.reAppendLastFinlog();

			RollingLogfileEntryCache.logCacheAgain();

		} catch (IOException e) {
			logger.error("Could not roll over eventlog (eventlog.html -> eventlog.001.html", e);
		}
	}

}
