package com.ixtatia.flashtactic.flash.flashjoblog;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.apache.log4j.Logger;

/**
 * Formats log records with a date in the form yyyy-MM-dd HH:mm:ss,SSS.
 */
public class FlashJobLogFormatter extends Formatter {

	private static final Logger logger = Logger.getLogger(FlashJobLogFormatter.class);

	private static final String lineSeparator = System.getProperty("line.separator");
	/**
	 * Reused for every record; formatMain is synchronized because this Date is shared.
	 */
	private final Date recordDate = new Date();

	private StringWriter result = new StringWriter();


	private static String getSourceClassName(LogRecord logRecord) {
		if(logRecord.getSourceClassName() != null) {
			return logRecord.getSourceClassName();
		}
		return logRecord.getLoggerName();
	}

	/**
	 * Convert Date into String using this syntax:
	 * YYYY-MM-DD hh:mm:ss,SSS
	 *
	 * @param date Date
	 * @return containing formated date as String
	 */
	private static String formatDate(final Date date) {
		// A new instance per call, since SimpleDateFormat is not thread-safe.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
		return sdf.format(date);
	}

	@Override
	public String format(LogRecord logRecord) {
		if (logRecord.getThrown() == null) {
			// simple case: no exception attached
			return formatMain(logRecord);
		}

		// now special case: Exception attached!
		try {
			result.append(formatMain(logRecord));

			// Closing the PrintWriter also closes the StringWriter, which has no effect, so
			// appending afterwards still works.
			PrintWriter printWriter = new PrintWriter(result);
			logRecord.getThrown().printStackTrace(printWriter);
			printWriter.close();

			result.append(lineSeparator);
			return result.toString();

		} finally {
			// The buffer is replaced in finally so the next record starts empty, even if
			// formatting threw.
			try {
				// make sure the StringWriter gets closed for sure
				result.close();
			} catch (final IOException e) {
				logger.debug("Ignoring Exception", e);
			}
			// start with an empty writer for the next record
			result = new StringWriter();
		}
	}

	/**
	 * Formats the main log line of a record.
	 */
	private synchronized String formatMain(LogRecord logRecord) {
		recordDate.setTime(logRecord.getMillis());
		// %7s right-aligns the level in 7 characters, e.g. "   INFO" and "WARNING".
		return String.format("[%s] %7s [%s.%s] %s%s",
				formatDate(recordDate),
				logRecord.getLevel().getName(),
				getSourceClassName(logRecord),
				logRecord.getSourceMethodName(),
				logRecord.getMessage(),
				lineSeparator);
	}

	/**
	 * Lets a test supply its own buffer; format replaces it afterwards.
	 */
	void formatTest(LogRecord logRecord, StringWriter result){
		this.result = result;
		format(logRecord);
	}
}
