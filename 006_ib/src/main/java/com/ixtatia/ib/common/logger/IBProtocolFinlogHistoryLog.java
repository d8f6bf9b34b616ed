/*
 * Keeps an HTML history file of FINLOG texts, with a table of contents at the top and the full
 * entries below it. Each appendFinlog call rebuilds the whole file into a temp file beside it. It
 * copies the old TOC lines and old entries, which are found between the HTML-comment markers, adds
 * one new TOC item and one new escaped entry, then puts the temp file in place of the real file.
 * initLogfile must run first; without a file, appendFinlog only warns and returns null.
 * finlogCounter numbers the entries for this instance only and starts again after reset().
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.string.StringUtils;
import com.google.common.base.Charsets;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class IBProtocolFinlogHistoryLog {
	private static final String MAGIC_IDENT_TOC_BEGIN = "<!-- TOC BEGIN -->";
	private static final String MAGIC_IDENT_TOC_END = "<!-- TOC END -->";
	private static final String MAGIC_IDENT_FINLOGS_BEGIN = "<!-- FINLOGS BEGIN -->";
	private static final String MAGIC_IDENT_FINLOGS_END = "<!-- FINLOGS END -->";
	private static final Logger logger = LogManager.getLogger(IBProtocolFinlogHistoryLog.class);
	private final String newline = System.lineSeparator();
	/**
	 * Incremented before anything is written, so a failed write still uses up its number; the same
	 * value goes into the anchor name and the TOC text.
	 */
	private int finlogCounter;
	/**
	 * Null until initLogfile and again after reset(); appendFinlog checks it to tell whether it
	 * was initialised.
	 */
	private File logFile;

	void initLogfile(final File fLogFileFinlogHistoryLog) {
		logFile = fLogFileFinlogHistoryLog;
	}

	void reset() {
		logFile = null;
		finlogCounter = 0;
	}

	/**
	 * Each append leaves a complete html/body document behind, so nothing is left to close here.
	 */
	void finalizeLogFile() {
		// nothing to do
	}

	FinlogAppendedInformation appendFinlog(final String finLogData,
			final String fin, final String reason) {
		// Stays null only when no log file is set; once built, it is returned even if a later
		// IOException stops the write.
		FinlogAppendedInformation appendInformation = null;
		if (logFile != null) {
			// The temp file sits in the same directory as the real file, and its name is built
			// from the real file's name with "_2".
			final File tempLogFile = new File(logFile.getParentFile(),
					StringUtils.appendToPathBeforeExtension(logFile.getName(), "_2"));

			BufferedWriter writer = null;
			ILineProvider lineProvider = null;
			boolean written = false;
			try {
				finlogCounter++;

				final Calendar appendedAt = Calendar.getInstance();
				final String anchorName = generateAnchorName();
				final String anchorHref = buildAnchorHref(anchorName);
				appendInformation = new FinlogAppendedInformation(appendedAt,
						finLogData, fin, anchorHref, finlogCounter, reason);
				final String anchorDescription = generateAnchorDescription(appendInformation);

				// Opened with append=false, so a temp file left over from an earlier failed append
				// is truncated, not extended.
				writer = openWriterNew(tempLogFile);

				writer.append("<html>");
				writer.append(newline);
				writer.append("<body>");
				writer.append(newline);
				
				if (logFile.exists()) {
					lineProvider = new LineProviderFromFile(logFile);
					lineProvider.open();
					// Reading the old file relies on the marker order, because all three readers
					// share one line provider. This call consumes every line up to and including
					// the TOC BEGIN line; that line also holds the "<ul>", which is written again
					// below. If no marker is found, the old file is read to its end and nothing
					// old is carried over.
					skipToTocBegin(lineProvider);
					writeTocBegin(writer);
					
					// Copies the old TOC items and stops after consuming the TOC END line. The new
					// item is therefore added after them, so the list runs oldest first.
					copyOldToc(writer, lineProvider);				
					addTocEntry(writer, anchorName, anchorDescription);
					writeTocEnd(writer);

					writeFinlogsBegin(writer);
					// First skips the "</ul>" line and anything else up to FINLOGS BEGIN, then
					// copies the old entries until FINLOGS END.
					copyOldFinlogs(writer, lineProvider);
				} else {
					writeTocBegin(writer);
					addTocEntry(writer, anchorName, anchorDescription);
					writeTocEnd(writer);
					writeFinlogsBegin(writer);
				}

				beginCopiedHtmlFile(writer, anchorName, anchorDescription);
				// copyFinLogStringToHtml catches its own IOException. A failure there is only
				// logged, and the document is still closed off and swapped in.
				copyFinLogStringToHtml(writer, new LineProviderFromString(
						finLogData));
				endCopiedHtmlFile(writer);

				writeFinlogsEnd(writer);

				writer.append("</body>");
				writer.append(newline);
				writer.append("</html>");
				writer.append(newline);
				writer.flush();
				// Set only after the flush succeeds, so the swap below never replaces the real
				// file with a partly written temp file.
				written = true;
			} catch (IOException e) {
				logger.warn("Could not append FINLOG to FinlogHistory file!", e);
			} finally {
				if (writer != null) {
					closeQuietly(writer);
				}
				if (lineProvider != null) {
					closeQuietly(lineProvider);
				}
			}
			// Runs after finally, so the writer is closed and flushed before the rename. It is
			// skipped when the try above threw.
			if (written) {
				swapFinlogHistoryLogfile(logFile, tempLogFile);
			}
		} else {
			logger.warn("appendFinlog called before init()!");
		}
		return appendInformation;
	}

	private void endCopiedHtmlFile(BufferedWriter writer) throws IOException {
		writer.append("</p>");
		writer.append(newline);
	}

	private void beginCopiedHtmlFile(BufferedWriter writer,
			final String anchorName, final String anchorDescription) throws IOException {
		writer.append("<h2><a name=");
		writer.append(anchorName);
		writer.append(">");
		writer.append(anchorDescription);
		writer.append("</a></h2><br/>");
		writer.append("<p>");
	}

	private static void swapFinlogHistoryLogfile(final File realLogFile,
			final File tempLogFile) {
		boolean errorHappened = false;
		// The real file is deleted before the rename. renameTo is still attempted when the delete
		// fails, and both outcomes feed one error flag. On failure the temp file stays where it
		// is.
		errorHappened |= realLogFile.exists() && !realLogFile.delete();
		errorHappened |= !tempLogFile.renameTo(realLogFile);
		if (errorHappened) {
			logger.error("Could not swap " + realLogFile.getPath() + " with "
					+ tempLogFile.getPath());
		}
	}

	private void writeFinlogsBegin(BufferedWriter writer) throws IOException {
		writer.append(MAGIC_IDENT_FINLOGS_BEGIN);
		writer.append(newline);
	}

	private void writeFinlogsEnd(BufferedWriter writer) throws IOException {
		writer.append(MAGIC_IDENT_FINLOGS_END);
		writer.append(newline);
	}

	private void copyOldFinlogs(BufferedWriter writer, ILineProvider oldLogFile)
			throws IOException {
		skipToFinlogsBegin(oldLogFile);
		while (oldLogFile.hasNextLine()) {
			final String lineRaw = oldLogFile.getNextLine();
			// The check uses contains, not equals, so the marker can sit anywhere in a line; the
			// marker line itself is never copied.
			if (lineRaw.contains(MAGIC_IDENT_FINLOGS_END)) {
				break;
			}
			writer.append(lineRaw);
			writer.append(newline);
		}
	}

	private void skipToFinlogsBegin(ILineProvider oldLogFile) throws IOException {
		while (oldLogFile.hasNextLine()) {
			final String lineRaw = oldLogFile.getNextLine();
			if (lineRaw.contains(MAGIC_IDENT_FINLOGS_BEGIN)) {
				break;
			}
		}
	}

	private void writeTocBegin(BufferedWriter writer) throws IOException {
		writer.append("<ul>");
		writer.append(MAGIC_IDENT_TOC_BEGIN);
		writer.append(newline);
	}

	private void skipToTocBegin(ILineProvider oldLogFile) throws IOException {
		while (oldLogFile.hasNextLine()) {
			final String lineRaw = oldLogFile.getNextLine();
			if (lineRaw.contains(MAGIC_IDENT_TOC_BEGIN)) {
				break;
			}
		}
	}

	private void writeTocEnd(BufferedWriter writer) throws IOException {
		writer.append(MAGIC_IDENT_TOC_END);
		writer.append(newline);
		writer.append("</ul>");
		writer.append(newline);
	}

	private void addTocEntry(BufferedWriter writer,
			final String anchorName, final String anchorDescription)
			throws IOException {
		// The href is a fragment link to the h2 anchor that beginCopiedHtmlFile writes with the
		// same anchorName.
		writer.append(StringUtils.concat("<li><a href=\"#", anchorName, "\">",
				anchorDescription, "</a></li>"));
		writer.append(newline);
	}

	private void copyOldToc(BufferedWriter writer, ILineProvider oldLogFile)
			throws IOException {
		while (oldLogFile.hasNextLine()) {
			final String lineRaw = oldLogFile.getNextLine();
			if (lineRaw.contains(MAGIC_IDENT_TOC_END)) {
				break;
			}
			writer.append(lineRaw);
			writer.append(newline);
		}
	}

	private String buildAnchorHref(final String anchorName) {
		// Uses only the file name, not the path, so the link works as a relative URL from a page
		// in the same directory.
		return StringUtils.concat(logFile.getName(), "#", anchorName);
	}

	private String generateAnchorDescription(
			FinlogAppendedInformation appendInformation) {
		final SimpleDateFormat fmt = new SimpleDateFormat();
		// kk counts hours 1–24, so midnight prints as 24. The trailing space in the pattern is
		// what separates the timestamp from "reason=" in the description.
		fmt.applyPattern("yyyy-MM-dd kk:mm:ss '(' z ')' ");
		final String timestamp = fmt.format(appendInformation.getAppendedAt()
				.getTime());
		return StringUtils.concat("FINLOG #", appendInformation.getFinlogCounter(),
				" for ", appendInformation.getFin(), ", appended ", timestamp,
				"reason=", appendInformation.getReason());
	}

	private String generateAnchorName() {
		final String uniqueToken = IBProtocolUniqueToken.getInstance()
				.getUniqueToken();
		// For a counter of 3 this gives "fa_3_" followed by the token.
		return StringUtils.concat("fa_", finlogCounter, "_", uniqueToken);
	}

	private static BufferedWriter openWriterNew(final File tempLogFile)
			throws IOException {
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
				tempLogFile, false), Charsets.UTF_8));
	}

	/**
	 * Only logs the failure, so cleanup in a finally block never replaces an exception already
	 * being handled.
	 */
	private void closeQuietly(Closeable writer) {
		try {
			writer.close();
		} catch (IOException e) {
			logger.warn("Could not close string", e);
		}
	}

	private void copyFinLogStringToHtml(final BufferedWriter writer,
			final ILineProvider source) {
		try {
			source.open();
			while (source.hasNextLine()) {
				final String lineRaw = source.getNextLine();
				// Each line is HTML-escaped and preceded by "<br>", so characters such as < in the
				// FINLOG text show as text and can't break the markup.
				final String lineEscaped = StringEscapeUtils.escapeHtml(lineRaw);
				writer.append("<br>");
				writer.append(lineEscaped);
				writer.append(newline);
			}
		} catch (IOException e) {
			logger.error(
					"Failed to copy file " + source.getName() + " to event log",
					e);
		} finally {
			closeQuietly(source);
		}
	}
}
