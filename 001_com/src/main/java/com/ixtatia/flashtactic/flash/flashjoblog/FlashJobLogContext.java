package com.ixtatia.flashtactic.flash.flashjoblog;

import java.util.Optional;
import java.util.logging.Handler;
import java.util.logging.LogManager;

/**
 * Opens and closes the FlashJob logging. Logging is enabled by the static method «openLogFile()» and
 * disabled again by «close()» on the returned context.
 */
public final class FlashJobLogContext {

	private final FlashJobLogInstaller installer;
	private boolean alreadyClosed;

	/**
	 * With no file info nothing is installed, and close() only marks the context closed.
	 */
	private FlashJobLogContext(Optional<FlashJobLogFileInfo> flashJobLogFileInfo) {

		if (flashJobLogFileInfo.isPresent()) {
			Handler ibHandler = new FlashJobLogHandler(flashJobLogFileInfo.get());
			installer = new FlashJobLogInstaller(LogManager.getLogManager(), ibHandler);
			// If a handler of the same class is already on the root logger, this one is not added.
			installer.ensureIbHandlerInstalled();
		}
		else {
			installer = null;
		}
	}

	/**
	 * Creates a FlashJob log file and enables logging by a {@link FlashJobLogHandler}.
	 * 
	 * @param flashJobLogFile the {@link FlashJobLogFileInfo} providing the logfile path
	 * @return a {@link FlashJobLogContext} which can be used to disable logging again by calling {@link #close()}
	 */
	public static FlashJobLogContext openLogFile(Optional<FlashJobLogFileInfo> flashJobLogFile) {
		return new FlashJobLogContext(flashJobLogFile);
	}

	/**
	 * Deactivate the previously activated logging.
	 */
	public void close() {
		// Each context may be closed once; a second call throws.
		if (alreadyClosed) {
			throw new IllegalStateException("close() called twice!");
		}
		if (installer != null) {
			installer.uninstallIbHandler();
		}
		alreadyClosed = true;
	}

}
