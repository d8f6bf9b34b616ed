package com.ixtatia.flashtactic.flash.flashjoblog;

import java.util.Optional;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Installs an additional {@link FlashJobLogHandler} into the root logger of the
 * Java Logging facility and uninstalls it again.
 */
class FlashJobLogInstaller {

	private static final String ROOT_LOGGER = "";

	private final LogManager logManager;
	private final Handler ibHandler;

	FlashJobLogInstaller(LogManager logManager, Handler ibHandler) {
		this.logManager = logManager;
		this.ibHandler = ibHandler;
	}

	/**
	 * Makes sure that an IBHandler is installed as root-logger-handler. After invocation
	 * it's present for sure.
	 */
	void ensureIbHandlerInstalled() {
		Logger rootLogger = getRootLogger();
		// Matched by class name, so any FlashJobLogHandler already installed, even one from
		// another context, counts as present.
		boolean alreadyHasOurHandler = findFirstHandler(rootLogger, ibHandler.getClass().getName()).isPresent();

		if (!alreadyHasOurHandler) {
			rootLogger.addHandler(ibHandler);
		}
	}

	/**
	 * Removes and closes this instance's handler; if it was never added the removal does nothing,
	 * but the handler is still closed.
	 */
	void uninstallIbHandler() {
		Logger rootLogger = getRootLogger();
		removeFileHandler(rootLogger, ibHandler);
	}

	private Optional<Handler> findFirstHandler(Logger rootLogger, String logHandlerClassName) {
		Handler[] rootLoggerHandlers = rootLogger.getHandlers();
		for (Handler candidate : rootLoggerHandlers) {
			if (candidate.getClass().getName().equals(logHandlerClassName)) {
				return Optional.of(candidate);
			}
		}
		return Optional.empty();
	}

	private void removeFileHandler(Logger rootLogger, Handler handlerToRemove) {
		rootLogger.removeHandler(handlerToRemove);
		handlerToRemove.close();
	}

	private Logger getRootLogger() {
		return logManager.getLogger(ROOT_LOGGER);
	}

}
