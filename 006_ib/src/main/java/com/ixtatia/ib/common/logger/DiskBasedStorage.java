/*
 * Collects HTML entries in a UTF-8 temp file that is created on the first add. copyEverythingInto
 * flushes the writer and copies the file's whole contents into a PrintWriter. close closes the
 * writer and deletes the file. The three methods synchronize on the instance, so adds, copies and
 * close never interleave. I/O errors are logged and swallowed, so a failed write loses that entry
 * without telling the caller.
 */
package com.ixtatia.ib.common.logger;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Collects HTML log entries in a temp-file on disk instead of keeping them in memory.
 */
class DiskBasedStorage implements AutoCloseable {

	private static final Logger log4jLogger = LogManager.getLogger(DiskBasedStorage.class);
	/**
	 * Null before the first add and again after close.
	 */
	private File file;
	private OutputStreamWriter writer;

	// ######## static private ########

	private static OutputStreamWriter tryCreateFileOutputStream(File file) {
		try {
			return new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
		} catch (FileNotFoundException e) {
			log4jLogger.debug(e.getMessage(), e);
			return null;
		}
	}

	private static File tryCreateTempFile() {
		try {
			return File.createTempFile("iblogstorage", ".logdata");
		} catch (IOException e) {
			log4jLogger.error("Error in temp-file based log storage", e);
			return null;
		}
	}

	synchronized void add(String htmlEntry) {
		// writer stays null after a failed creation, so each later add tries again to create the
		// file.
		if (writer == null) {
			// the temp-file is created lazily on the first entry
			file = tryCreateTempFile();
			writer = tryCreateFileOutputStream(file);
		}

		if (writer != null) {
			try {
				writer.write(htmlEntry);
			} catch (IOException e) {
				log4jLogger.error("Error in temp-file based log storage", e);
			}
		}
	}

	/**
	 * Copy the complete HTML-contents into the {@code outputWriter}.
	 */
	synchronized void copyEverythingInto(PrintWriter outputWriter) throws IOException {
		// If nothing was ever added, nothing is copied.
		if (writer != null) {
			// Buffered characters must reach the file before it is read back, or the copy would
			// miss the latest entries.
			writer.flush();
			try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8)) {
				CharStreams.copy(reader, outputWriter);
			}
		}
	}

	@Override
	public synchronized void close() {
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				log4jLogger.error("Error in temp-file based log storage", e);
			} finally {
				// The finally block clears writer even when close fails, so an add after close
				// starts a fresh temp file.
				writer = null;
			}
		}
		if (file != null) {
			boolean wasDeleted = file.delete();
			if (!wasDeleted) {
				// When immediate deletion fails, the file is left for removal at JVM exit.
				file.deleteOnExit();
			}
			file = null;
		}
	}

}
