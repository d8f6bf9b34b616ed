/*
 * Writes filtered java.util.logging records to the FlashJob log file in append mode, formatted by
 * FlashJobLogFormatter. The file is opened on the first record the package filter accepts, and
 * each written record is flushed at once.
 */
package com.ixtatia.flashtactic.flash.flashjoblog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The FlashJob {@link StreamHandler} logs to a file output stream.
 * The file is opened on the first record that passes the filter.
 */
public class FlashJobLogHandler extends StreamHandler {

	private static final Logger logger = LogManager.getLogger(FlashJobLogHandler.class);

	private final FlashJobLogFileInfo flashJobLogFileInfo;

	/**
	 * Stays false while opening the file fails, so every later accepted record tries to open it
	 * again.
	 */
	private boolean initialized;
	
	/**
	 * Constructor.
	 * 
	 * @param flashJobLogFileInfo the file info
	 */
	public FlashJobLogHandler(FlashJobLogFileInfo flashJobLogFileInfo) {
		this.flashJobLogFileInfo = flashJobLogFileInfo;
		
		try {
			setFormatter(new FlashJobLogFormatter());
			setFilter(new FlashJobOdxPackageFilter());
		} catch (SecurityException e) {
			logger.error("Error initializing FlashJobHandler", e);
		}
	}
	
	@Override
	public synchronized void publish(LogRecord logRecord) {
		// Filtering comes first so that rejected records never cause the file to be created.
		boolean isLoggablePackage = getFilter().isLoggable(logRecord);
		
		if (!initialized && isLoggablePackage) {
			initialize();
		}

		if (initialized && isLoggablePackage) {
			super.publish(logRecord);
			// Flushing per record pushes data through the buffered stream, so the file is current
			// even if the handler is never closed.
			super.flush();
		}
	}

	private synchronized void initialize() {
		try
		{
			logger.info("initialized Logger");
			setOutputStream(createOutputStream(flashJobLogFileInfo.getFlashJobLogFile()));
			initialized = true;
		}
		catch (FileNotFoundException e)
		{
			reportError("LogFile for FlashJob could not be opened", e, 0);
		}
	}

	private OutputStream createOutputStream(File desiredLogFile) throws FileNotFoundException {
		
		// true opens the file in append mode, keeping any existing content.
		FileOutputStream fileOutputStream = new FileOutputStream(desiredLogFile, true);
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
		return bufferedOutputStream;
	}
	
}
