package com.ixtatia.flashtactic.flash.flashjoblog;

import java.io.File;

/**
 * Holds the FlashJob log file.
 */
public class FlashJobLogFileInfo {

	/**
	 * The file need not exist yet; FlashJobLogHandler opens it in append mode on first use.
	 */
	private final File flashJobLogFile;

	/**
	 * Constructor.
	 * @param flashJobLogFile The FlashJob log file.
	 */
	public FlashJobLogFileInfo(File flashJobLogFile) {
		this.flashJobLogFile = flashJobLogFile;
	}

	/**
	 * Getter for the FlashJob log file.
	 *
	 * @return The FlashJob log file.
	 */
	public File getFlashJobLogFile() {
		return flashJobLogFile;
	}
}
