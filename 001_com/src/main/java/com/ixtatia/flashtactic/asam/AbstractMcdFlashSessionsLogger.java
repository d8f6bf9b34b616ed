/*
 * Logs every flash session the MCD server reports, first for each database ECU memory and then for
 * the database location. Each source is loaded and logged in its own try block, so a failure on
 * the first still lets the second run. Errors are logged rather than thrown.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.mcd.FlashSessionsLoader;
import com.ixtatia.flashtactic.asam.mcd.MCDLogger;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractMcdFlashSessionsLogger {
	private static final Logger logger = LogManager.getLogger(AbstractMcdFlashSessionsLogger.class);

	private final IAsamAccess asamAccess;

	/**
	 * Package-private, so only subclasses in this package can call it.
	 */
	AbstractMcdFlashSessionsLogger(IAsamAccess asamAccess) {
		this.asamAccess = asamAccess;
	}

	public void logAllAvailableFlashSessions() {
		logAllAvailableFlashSessionsForEcuMems();
		logAllAvailableFlashSessionsForMcdLocation();
	}

	private void logAllAvailableFlashSessionsForEcuMems() {
		try {
			FlashSessionsLoader sessionsLoader = new FlashSessionsLoader();
			// One sessions object is loaded per ECU memory; an empty list logs nothing.
			List<MCDDbFlashSessions> flashSessionsList = sessionsLoader.loadFlashSessionsFrom(this.asamAccess.getMcdDbEcuMems());
			for (MCDDbFlashSessions flashSessions : flashSessionsList) {
				MCDLogger.logFlashSessions(flashSessions);
			}
		} catch (MCDException|AsamAccessException e) {
			logger.error("Unable to log FlashSessions 'asamAccess.getMcdDbEcuMems() // getDbFlashSessions()'", e);
		}
	}

	private void logAllAvailableFlashSessionsForMcdLocation() {
		try {
			FlashSessionsLoader sessionsLoader = new FlashSessionsLoader();
			MCDDbFlashSessions flashSessions = sessionsLoader.loadFlashSessionsFrom(this.asamAccess.getMcdDbLocation());
			MCDLogger.logFlashSessions(flashSessions);
		} catch (AsamAccessException e) {
			logger.error("Unable to log FlashSessions 'getMcdDbLocation().getDbFlashSessions()'", e);
		}
	}
}
