/*
 * Abstract base for an HTML log file that keeps every stored entry in a DiskBasedStorage and also
 * writes each entry straight to the open file. Opening through initLogfile or reopenLogfile
 * truncates the file and writes the header, the main section header and all stored entries,
 * leaving the main section open so that later entries append inside it. finalizeLogFile then
 * rewrites the file once more as a complete document with footers and closes it. Subclasses supply
 * the section pieces through the abstract write methods. An IOException disables the file by
 * clearing logFile, while storage keeps collecting entries.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.string.StringUtils;
import com.google.common.base.Charsets;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class IBProtocolHtmlLogfile {
	private final DiskBasedStorage storage;
	private File logFile;
	private PrintWriter logWriter;
	/**
	 * Volatile because it is read and written without the lock. While true, flush() is skipped, so
	 * entries wait in the BufferedWriter until a later flush or close.
	 */
	private volatile boolean holdbackWriteout;
	private String title;
	private final Logger logger = LogManager
			.getLogger(IBProtocolHtmlLogfile.class);

	/**
	 * With logFile and logWriter both null, log() only stores entries until initLogfile is called.
	 */
	IBProtocolHtmlLogfile() {
		this.storage = new DiskBasedStorage();
		resetLogFile();
		resetLogWriter();
		this.holdbackWriteout = false;
	}

	final void log(final String htmlEntry) {
		log(htmlEntry, true);
	}

	final void logNonStoring(final String htmlEntry) {
		log(htmlEntry, false);
	}

	/**
	 * With store=false the entry reaches only the current file. Reopening or finalizing rewrites
	 * the file from storage, so such an entry is lost then.
	 */
	final void log(final String htmlEntry, final boolean store) {
		if (store) {
			storage.add(htmlEntry);
		}
		logToFile(htmlEntry);
	}

	/**
	 * Returns -1 when no file is set. The length on disk leaves out whatever is still buffered.
	 */
	final long getCurrentHtmlSize() {
		final Optional<File> optionalLogFile = getLogFile();
		if (optionalLogFile.isPresent()) {
			return optionalLogFile.get().length();
		} else {
			return -1;
		}
	}

	private void logToFile(final String htmlEntry) {
		if (getLogFile() != null) {
			if (getLogWriter() == null) {
				// The writer is null after finalizeLogFile, for example. Reopening truncates the
				// file and rewrites it from storage.
				tryReopenLogfile();
			}
			writeOutSingleEntry(htmlEntry);
			flush();
		}
	}

	/**
	 * Clearing logFile stops all further file output; storage is left untouched, so a later
	 * initLogfile can rebuild the file.
	 */
	private void disableLoggingAndLogError(final IOException e) {
		logger.error("Error while logging into IB Logfile "
				+ StringUtils.safeToString(getLogFile()), e);
		logger.error("The logfile will be disabled.");
		closeLogFile();
		resetLogFile();
	}

	private void flush() {
		final PrintWriter flushLogWriter = getLogWriter();
		if (flushLogWriter != null && !holdbackWriteout) {
			flushLogWriter.flush();
		}
	}

	/**
	 * Any previous writer is closed first. Holdback is cleared at the end even when opening
	 * failed.
	 */
	final void initLogfile(final File logFile, final String title) {
		closeLogFile();
		setLogFile(logFile);
		this.title = title;
		tryReopenLogfile();

		// finally enable writeout
		setHoldbackWriteout(false);
	}

	private void resetLogWriter() {
		setLogWriter(null);
	}

	private synchronized void setLogWriter(final PrintWriter logWriter) {
		this.logWriter = logWriter;
	}

	protected final synchronized PrintWriter getLogWriter() {
		return logWriter;
	}

	private void resetLogFile() {
		setLogFile(null);
	}

	private synchronized void setLogFile(final File logFile) {
		this.logFile = logFile;
	}

	final synchronized Optional<File> getLogFile() {
		return Optional.ofNullable(logFile);
	}

	/**
	 * Unlike initLogfile, this also closes the storage, so the stored entries are not written
	 * again.
	 */
	void reset() {
		closeLogFile();
		resetLogFile();
		storage.close();
		setHoldbackWriteout(false);
	}

	protected final void reopenLogfile() {
		closeLogFile();
		tryReopenLogfile();
	}

	/**
	 * Leaves out the main section footer and uses writeOtherSectionsAsPartOfMainSection instead of
	 * writeOtherSections, so the document stays open for appended entries.
	 */
	private void tryReopenLogfile() {
		try {
			openLogFileRewrite();
			if (getLogWriter() != null) {
				writeDocumentHeader(title);

				writeMainSectionHeader();
				writeMainSection();

				writeOtherSectionsAsPartOfMainSection();
				flush();
			}
		} catch (IOException e) {
			disableLoggingAndLogError(e);
		}
	}

	private void openLogFileRewrite() {
		// With no file set, nothing is opened and the writer stays null, so callers skip writing.
		// append=false truncates the file.
		getLogFile().ifPresent(logFile -> {

			try {
				final FileOutputStream outputStream = new FileOutputStream(logFile,
						false);
				final OutputStreamWriter bufferedWriter = new OutputStreamWriter(
						outputStream, Charsets.UTF_8);
				final BufferedWriter paramWriter = new BufferedWriter(
						bufferedWriter);
				final PrintWriter newLogWriter = new PrintWriter(paramWriter);
				setLogWriter(newLogWriter);
			} catch (FileNotFoundException e) {
				disableLoggingAndLogError(e);
			}

		});
	}

	private void closeLogFile() {
		final PrintWriter closeLogWriter = getLogWriter();
		if (closeLogWriter != null) {
			closeLogWriter.close();
			resetLogWriter();
		}
	}

	/**
	 * Returns the logFile field as it stands, which is null if an error disabled logging. The
	 * writer is closed in finally, so a later log() call reopens and truncates this finished
	 * document.
	 */
	final File finalizeLogFile() {
		closeLogFile();
		try {
			openLogFileRewrite();
			writeWholeLogfile();
		} catch (IOException e) {
			disableLoggingAndLogError(e);
		} finally {
			closeLogFile();
		}
		return logFile;
	}

	private void writeWholeLogfile() throws IOException {
		if (getLogWriter() != null) {
			writeDocumentHeader(title);

			writeMainSectionHeader();
			writeMainSection();
			writeMainSectionFooter();

			writeOtherSections();

			writeDocumentFooter();
		}
	}

	protected abstract void writeMainSectionFooter();
	
	protected abstract void writeMainSectionHeader();

	protected abstract void writeDocumentHeader(String title);

	protected abstract void writeDocumentFooter();

	protected abstract void writeOtherSections();

	protected abstract void writeOtherSectionsAsPartOfMainSection();

	private void writeMainSection() throws IOException {
		final PrintWriter logWriterToCopy = getLogWriter();
		if (logWriterToCopy != null) {
			storage.copyEverythingInto(logWriterToCopy);
		}
	}

	private void writeOutSingleEntry(final String htmlEntry) {
		final PrintWriter logWriterSingleEntry = getLogWriter();
		if (logWriterSingleEntry != null) {
			logWriterSingleEntry.append(htmlEntry);
			// Uses "\n" rather than the system line separator.
			logWriterSingleEntry.append("\n");
		}
	}

	final void setHoldbackWriteout(final boolean val) {
		holdbackWriteout = val;
	}
}
