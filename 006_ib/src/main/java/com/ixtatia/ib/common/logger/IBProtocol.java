package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.string.StringUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.message.SimpleMessage;

/**
 * IBProtocol is a specialized Logging class aimed at producing human readable
 * logs and event logs in its own format; including HTML if necessary.
 * <p>
 * Beware: The cliche of "Yet another Logging Interface" is actually wrong in
 * this case; this logging API is not meant for generic logging purposes at all.
 * It is made for special purpose.
 */
@SuppressWarnings("deprecation")
public class IBProtocol {
	/**
	 * Size limit for the event log, checked before each EventLog write. The check uses ">=" and
	 * runs before the entry is written, so a file can end up one entry over the limit.
	 */
	private static long EVENTLOG_FILE_ROLLSIZE = 8500000;
	private static Map<String, IBProtocol> map = new HashMap<>();

	/**
	 * Passed with each new Throwable to ExtendedLocationInfo to mark this class's frames in the
	 * captured stack. logDataSet can pass a different class name instead.
	 */
	private static String IBPROTOCOL_FQCN = IBProtocol.class.getName();

	private static String SEPARATION_LONG = "----------------------------------------------------------------------";
	private static String SEPARATION_SHORT = "--------------------------------";

	private final Logger log4jLogger;

	/**
	 * Never assigned in this class, so IndiaDebugLog is always added in
	 * normalDestinationFromLogLevel.
	 */
	private static boolean logToLog4j = true;

	private final IBProtocolHtmlLoggersRelay htmlLoggers;

	/**
	 * Locator for a named IBProtocol instance (if this is still necessary or wise
	 * is a different story).
	 * 
	 * @param loggerName
	 *            the logger name aka location
	 * @return The IBProtocol instance
	 */
	private static IBProtocol getIbProtocol(String loggerName) {
		return getIbProtocolInstance(loggerName);
	}

	private static IBProtocol getIbProtocolInstance(String loggerName) {
		// The get, create and put must run as one step under the map's monitor. Without it, two
		// threads could each build an instance for the same name and one would be lost. Entries
		// are never removed.
		synchronized (map) {
			IBProtocol logger = map.get(loggerName);
			if (logger == null) {
				// Takes the HTML relay from the manager when a name is first requested; later
				// requests for that name reuse it.
				logger = new IBProtocol(loggerName, IBProtocolManager.getManagerInstance().getHtmlLoggers());
				map.put(loggerName, logger);
			}
			return logger;
		}
	}

	private static IBProtocol getInstance(String loggerName) {
		return getIbProtocol(loggerName);
	}

	private static IBProtocol getInstance(Class<?> loggerClass) {
		// Keyed by class name, so getLogger(Foo.class) and getLogger with Foo's full name return
		// the same instance.
		return getIbProtocol(loggerClass.getName());
	}

	/**
	 * Obtain a custom IBProtocol instance
	 * 
	 * @param clazz
	 *            Logger class/category
	 * 
	 * @return The IBProtocol instance
	 */
	public static IBProtocol getLogger(Class<?> clazz) {
		return getInstance(clazz);
	}

	/**
	 * Obtain a custom IBProtocol instance
	 * 
	 * @param clazz
	 *            Logger class/category
	 * 
	 * @return The IBProtocol instance
	 */
	public static IBProtocol getLogger(String clazz) {
		return getInstance(clazz);
	}

	private IBProtocol(String loggerName, IBProtocolHtmlLoggersRelay htmlLoggers) {
		this.htmlLoggers = htmlLoggers;
		log4jLogger = LogManager.getLogger(loggerName);
	}

	/**
	 * Transport data to the relevant logging mechanisms
	 * 
	 * @param destination
	 *            target logs
	 * @param entry
	 *            The data/message and metadata
	 */
	private synchronized void log(EnumSet<IBProtocolDestination> destination, IBProtocolLoggingEntry entry) {
		if (destination.contains(IBProtocolDestination.IndiaDebugLog)) {
			String errorMessage = IBProtocolLoggingEntryUtil.toString(entry);
			Throwable throwable = entry.getThrowable();
			if (throwable != null) {
				// Text from registered providers is appended to the log4j message only; the event
				// log gets the entry unchanged.
				String additionalErrorMessage = AdditionalTextErrorMessageBuilder
						.getAdditionalTextErrorMessage(throwable);
				errorMessage += additionalErrorMessage;
			}
			final StackTraceElement stackTraceElement = entry.getLocation().getStackTraceElement();
			final Level log4jLevel = entry.getLog4jLevel();
			// Passes the caller's class name and frame explicitly, so log4j reports the caller's
			// location rather than this class. The throwable travels separately from the extended
			// message text.
			log4jLogger.logMessage(log4jLevel, null, stackTraceElement.getClassName(), stackTraceElement,
					new SimpleMessage(errorMessage), throwable);
		}
		if (destination.contains(IBProtocolDestination.EventLog)) {
			long currentHtmlSize = htmlLoggers.getCurrentHtmlSize();
			// The roll happens before htmlLoggers.log below, so the entry that crossed the limit
			// lands in the new file. Entries routed only to IndiaDebugLog never trigger a roll.
			if (currentHtmlSize >= EVENTLOG_FILE_ROLLSIZE) {
				IBProtocolManager.getManagerInstance().rollEventLog();
			}
		}
		// Called for every entry with the full destination set, including sets without EventLog;
		// the relay receives the set as given.
		htmlLoggers.log(destination, entry);
	}

	private void log(IBProtocolLoggingEntry entry) {
		log(normalDestinationFromLogLevel(entry.getLevel()), entry);
	}

	private ExtendedLocationInfo getCallerLocation(String fullyQualifiedClassname) {
		// The new Throwable captures the current stack on every call. No level check happens
		// before this, so disabled Debug entries still pay for stack capture and entry building.
		return new ExtendedLocationInfo(new Throwable(), fullyQualifiedClassname);
	}

	private IBProtocolLoggingEntry loggingEntry(IBProtocolLevel level, Object message) {
		return loggingEntry(level, IBPROTOCOL_FQCN, message);
	}

	private IBProtocolLoggingEntry loggingEntry(IBProtocolLevel level, String fullyQualifiedCallerClassname,
			Object message) {
		// The message is turned into a String here via StringUtils.safeToString, so the entry only
		// ever carries text.
		return new IBProtocolLoggingEntry(level, getCallerLocation(fullyQualifiedCallerClassname),
				StringUtils.safeToString(message));
	}

	/**
	 * Write debug log
	 * 
	 * @param message
	 *            Quick visible log line
	 */
	public void debug(String message) {
		log(loggingEntry(IBProtocolLevel.Debug, message));
	}

	/**
	 * Write debug log, including data from a {@link DioName} instance
	 * 
	 * @param message
	 *            Quick visible log line
	 */
	public void debug(String message, DioName dn) {
		// dn must not be null; diogenesName() is called on it before any logging happens. The same
		// holds for every overload taking a DioName.
		log(loggingEntry(IBProtocolLevel.Debug, message).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write debug log
	 * 
	 * @param message
	 *            Quick visible log line
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void debug(String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Debug, message).withThrowable(throwable));
	}

	public void debug(String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Debug, message).withDiogenesName(dn.diogenesName()).withThrowable(throwable));
	}

	/**
	 * Write debug log
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param message
	 *            Multi line supported debug message. Not appropriate for
	 *            text-message-only log files.
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void debug(String title, String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Debug, message).withTitle(title).withThrowable(throwable));
	}

	public void debug(String title, String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Debug, message).withTitle(title).withDiogenesName(dn.diogenesName())
				.withThrowable(throwable));
	}

	public void debug(String title, String message) {
		log(loggingEntry(IBProtocolLevel.Debug, message).withTitle(title));
	}

	public void debug(String title, String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Debug, message).withDiogenesName(dn.diogenesName()).withTitle(title));
	}

	/**
	 * Write info message to logs
	 * 
	 * @param message
	 *            Quick visible log line
	 */
	public void info(String message) {
		log(loggingEntry(IBProtocolLevel.Info, message));
	}

	public void info(String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Info, message).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write info message to logs
	 * 
	 * @param message
	 *            Quick visible log line
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void info(String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Info, message).withThrowable(throwable));
	}

	public void info(String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Info, message).withDiogenesName(dn.diogenesName()).withThrowable(throwable));
	}

	/**
	 * Write info message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param message
	 *            Multi line supported debug message. Not appropriate for
	 *            text-message-only log files.
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void info(String title, String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Info, message).withTitle(title).withThrowable(throwable));
	}

	public void info(String title, String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Info, message).withTitle(title).withDiogenesName(dn.diogenesName())
				.withThrowable(throwable));
	}

	/**
	 * Write info message to logs, including Title (EventLog feature).
	 * 
	 * @param title
	 *            Short title. Will end up in bold for format-supporting log files.
	 * @param message
	 *            Info message.
	 */
	public void info(String title, String message) {
		log(loggingEntry(IBProtocolLevel.Info, message).withTitle(title));
	}

	public void info(String title, String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Info, message).withTitle(title).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write info message to logs, including Title (EventLog feature).
	 * <p>
	 * TableOffset is an unfortunate choice for this method signature.
	 * 
	 * @param title
	 *            Short title. Will end up in bold for format-supporting log files.
	 * @param message
	 *            Single line info message.
	 * @param tableOffset
	 *            Row offset in log messages.
	 */
	public void info(String title, String message, int tableOffset) {
		// Caches title, message and offset before logging, so the cache already holds the entry
		// when a roll is triggered inside log.
		RollingLogfileEntryCache.cache(title, message, tableOffset);
		log(loggingEntry(IBProtocolLevel.Info, message).withTitle(title).withTableOffset(tableOffset));
	}

	/**
	 * Write warn message to logs
	 * 
	 * @param message
	 *            Quick visible log line
	 */
	public void warn(String message) {
		log(loggingEntry(IBProtocolLevel.Warn, message));
	}

	public void warn(String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write warn message to logs
	 * 
	 * @param message
	 *            Quick visible log line
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void warn(String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withThrowable(throwable));
	}

	public void warn(String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withDiogenesName(dn.diogenesName()).withThrowable(throwable));
	}

	/**
	 * Write warn message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param message
	 *            Multi line supported warn message. Not appropriate for
	 *            text-message-only log files.
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void warn(String title, String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withTitle(title).withThrowable(throwable));
	}

	public void warn(String title, String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withTitle(title).withDiogenesName(dn.diogenesName())
				.withThrowable(throwable));
	}

	public void warn(String title, String message) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withTitle(title));
	}

	public void warn(String title, String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Warn, message).withTitle(title).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write error message to logs
	 * 
	 * @param message
	 *            Quick visible log line
	 */
	public void error(String message) {
		log(loggingEntry(IBProtocolLevel.Error, message));
	}

	public void error(String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Error, message).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write error message to logs
	 * 
	 * @param message
	 *            Quick visible log line
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void error(String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Error, message).withThrowable(throwable));
	}

	/**
	 * Write an error to logs, with the throwable as its message
	 */
	public void error(Throwable throwable) {
		error(String.valueOf(throwable), throwable);
	}

	public void error(String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Error, message).withDiogenesName(dn.diogenesName()).withThrowable(throwable));
	}

	/**
	 * Write error message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param message
	 *            Multi line supported error message. Not appropriate for
	 *            text-message-only log files.
	 * @param throwable
	 *            The throwable entry in the logs get the name plus a short error
	 *            message
	 */
	public void error(String title, String message, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Error, message).withTitle(title).withThrowable(throwable));
	}

	public void error(String title, String message, DioName dn, Throwable throwable) {
		log(loggingEntry(IBProtocolLevel.Error, message).withTitle(title).withDiogenesName(dn.diogenesName())
				.withThrowable(throwable));
	}

	public void error(String title, String message) {
		log(loggingEntry(IBProtocolLevel.Error, message).withTitle(title));
	}

	public void error(String title, String message, DioName dn) {
		log(loggingEntry(IBProtocolLevel.Error, message).withTitle(title).withDiogenesName(dn.diogenesName()));
	}

	/**
	 * Write raw data set respecting the level and an additional title
	 * 
	 * @param fullyQualifiedCallerClassname
	 *            The name of the calling class
	 * @param level
	 *            The IBProtocol level to use
	 * @param title
	 *            Short title middle piece in the message
	 * @param message
	 *            The full raw data
	 * @param throwable
	 *            Optional throwable
	 */
	private void logDataSet(String fullyQualifiedCallerClassname, IBProtocolLevel level, String title, String message,
			Throwable throwable) {
		// Uses the given caller class name, not this class, for the location lookup; the public
		// overload passes this class.
		log(normalDestinationFromLogLevel(level),
				loggingEntry(level, fullyQualifiedCallerClassname, message).withTitle(title).withThrowable(throwable));
	}

	/**
	 * Write raw data set respecting the level and an additional title
	 * 
	 * @param level
	 *            The IBProtocol level to use
	 * @param title
	 *            Short title middle piece in the message
	 * @param message
	 *            The full raw data
	 * @param throwable
	 *            Optional throwable
	 */
	public void logDataSet(IBProtocolLevel level, String title, String message, Throwable throwable) {
		logDataSet(IBPROTOCOL_FQCN, level, title, message, throwable);
	}

	private void logTable(IBProtocolLevel level, String title, List<String[]> tableContent, int tableOffset) {
		String textTableString = IBProtocolTableUtil.buildTextTableString(tableContent);
		String htmlTableString = IBProtocolTableUtil.buildHtmlTableString(tableContent);
		// The plain text table goes to text logs. The HTML rendering is attached as the
		// event-log-only message, and ContentUnderTitle is set on every table entry.
		log(loggingEntry(level, textTableString).withTitle(title).withTableOffset(tableOffset)
				.withSeparateMessageForEventlog(htmlTableString)
				.withFlags(EnumSet.of(IBProtocolFlags.ContentUnderTitle)));
	}

	/**
	 * Write INFO message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param tableContent
	 *            Tabular data, each entry being data rows containing columns
	 */
	public void logInfoTable(String title, List<String[]> tableContent) {
		// This overload always uses a row offset of 1.
		logTable(IBProtocolLevel.Info, title, tableContent, 1);
	}

	/**
	 * Write INFO message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param tableContent
	 *            Tabular data, each entry being data rows containing columns
	 * @param offset
	 *            Row offset in log messages.
	 */
	public void logInfoTable(String title, List<String[]> tableContent, int offset) {
		logTable(IBProtocolLevel.Info, title, tableContent, offset);
	}

	/**
	 * Write DEBUG message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param tableContent
	 *            Tabular data, each entry being data rows containing columns
	 * @param offset
	 *            Row offset in log messages.
	 */
	public void logDebugTable(String title, List<String[]> tableContent, int offset) {
		logTable(IBProtocolLevel.Debug, title, tableContent, offset);
	}

	/**
	 * Write WARN message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param tableContent
	 *            Tabular data, each entry being data rows containing columns
	 * @param offset
	 *            Row offset in log messages.
	 */
	public void logWarnTable(String title, List<String[]> tableContent, int offset) {
		logTable(IBProtocolLevel.Warn, title, tableContent, offset);
	}

	/**
	 * Write ERROR message to logs
	 * 
	 * @param title
	 *            Short title for Log files supporting it (the EventLog). Hidden by
	 *            text-message-only log files.
	 * @param tableContent
	 *            Tabular data, each entry being data rows containing columns
	 * @param offset
	 *            Row offset in log messages.
	 */
	public void logErrorTable(String title, List<String[]> tableContent, int offset) {
		logTable(IBProtocolLevel.Error, title, tableContent, offset);
	}

	/**
	 * Write dash separation row to logs. Default LEVEL.INFO
	 */
	public void logSeparationLong() {
		logSeparationLong(IBProtocolLevel.Info);
	}

	/**
	 * Write dash separation row to logs
	 * 
	 * @param level
	 *            The specified IBProtocol type
	 */
	public void logSeparationLong(IBProtocolLevel level) {
		log(loggingEntry(level, SEPARATION_LONG));
	}

	/**
	 * Write dash separation row to logs. Default LEVEL.INFO
	 */
	public void logSeparationShort() {
		logSeparationShort(IBProtocolLevel.Info);
	}

	/**
	 * Write dash separation row to logs
	 * 
	 * @param level
	 *            The specified IBProtocol type
	 */
	public void logSeparationShort(IBProtocolLevel level) {
		log(loggingEntry(level, SEPARATION_SHORT));
	}

	/**
	 * The standard mapper for log levels to output log destinations. Used when all
	 * messages are supposed to be forwarded to any mechanism.
	 * 
	 * @param level
	 *            The IBProtocol message level
	 * @return The relevant log destinations
	 */
	private EnumSet<IBProtocolDestination> normalDestinationFromLogLevel(IBProtocolLevel level) {
		final EnumSet<IBProtocolDestination> destinationSet = EnumSet.noneOf(IBProtocolDestination.class);
		if (logToLog4j) {
			destinationSet.add(IBProtocolDestination.IndiaDebugLog);
		}
		// Info and higher also go to the event log. With logToLog4j false, a Debug or TRACE entry
		// gets an empty set, yet htmlLoggers.log below is still called with it.
		if (level.isInfoOrHigher()) {
			destinationSet.add(IBProtocolDestination.EventLog);
		}
		return destinationSet;
	}

	public boolean isDebugEnabled() {
		return log4jLogger.isEnabled(Level.DEBUG);
	}

	public boolean isTraceEnabled() {
		return log4jLogger.isEnabled(Level.TRACE);
	}

	public void trace(String message) {
		// Goes straight to log4j. It skips the entry pipeline, so nothing reaches the event log
		// and logToLog4j is ignored. The location is whatever log4j works out for itself.
		log4jLogger.trace(message);
	}

	public void trace(String title, String message) {
		log(loggingEntry(IBProtocolLevel.TRACE, message).withTitle(title));
	}

	/**
	 * Write log message of specified level
	 * 
	 * @param logLevel
	 *            LogLevel of the message
	 * @param message
	 *            log message
	 *
	 */
	public void log(LogLevel logLevel, String message) {
		// A DEBUG value and any level without its own case both go to debug. A null logLevel
		// throws NullPointerException from the switch.
		switch (logLevel) {
		case INFO:
			info(message);
			break;
		case WARN:
			warn(message);
			break;
		case ERROR:
			error(message);
			break;
		case DEBUG:
		default:
			debug(message);
			break;
		}
	}

	/**
	 * Helper class for building additional text error message parts
	 *
	 */
	static class AdditionalTextErrorMessageBuilder {

		private AdditionalTextErrorMessageBuilder() {
		}

		/**
		 * @param throwable
		 *            the throwable to extract additional error message from
		 * 
		 * @return the additional error message or empty string
		 */
		static String getAdditionalTextErrorMessage(Throwable throwable) {
			// A null throwable yields "" without asking the manager for providers.
			if (throwable == null) {
				return "";
			}
			final List<IErrorMessageProvider> errorMessageProviders = IBProtocolManager.getManagerInstance()
					.getAdditionalErrorMessageProviders();
			final String text = errorMessageProviders.stream() //
					.map(provider -> provider.getTextErrorMessage(throwable)) //
					.flatMap(Optional::stream) //
					.collect(Collectors.joining(" / "));
			// Providers returning an empty Optional are dropped. If none yields text, "" comes
			// back and nothing is appended. For example, results "a" and "b" give " Additional
			// Error Messages: {a / b}".
			return text.isEmpty() ? text : " Additional Error Messages: {" + text + "}";
		}

	}
}
