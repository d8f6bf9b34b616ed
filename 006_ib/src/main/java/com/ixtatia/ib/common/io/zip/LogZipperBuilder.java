/*
 * Creates LogZipper instances with a filename token derived from a session id and a master ECU
 * name. If either input is null, the token is null and the zipper selects files by age instead of
 * by name.
 */
package com.ixtatia.ib.common.io.zip;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;

public class LogZipperBuilder {
	private static final IBProtocol logger = IBProtocol.getLogger(LogZipperBuilder.class);

	private final long timestampOfSessionCreation;
	private final File logDirectory;
	private final String filenameToken;
	
	public LogZipperBuilder(long timestampOfSessionCreation, File logDirectory, String sessionId, String diogenesNameMasterEcu) {
		this.timestampOfSessionCreation = timestampOfSessionCreation;
		this.logDirectory = logDirectory;
		
		final boolean isInputOk = checkPreconditions(sessionId, diogenesNameMasterEcu);
		
		if (isInputOk) {
			// Underscores are removed from the ECU name only: sessionId "42" and name "ECU_A" give
			// "42_ECUA".
			this.filenameToken = sessionId + "_" + diogenesNameMasterEcu.replace("_", "");
		} else {
			this.filenameToken = null;
		}
		
		logger.debug("Original tokens for filename: " + this.filenameToken);
	}
	
	public LogZipper build() {
		return new LogZipper(timestampOfSessionCreation, filenameToken, logDirectory);
	}

	/**
	 * Checks both arguments before returning, so each null one produces its own warning.
	 */
	private static boolean checkPreconditions(String sessionId, String diogenesNameMasterEcu) {
		boolean isInputOk = true;
		
		if (sessionId == null) {
			logger.warn("IBSession ID is null. Creating logfile name without IBSession ID.");
			isInputOk = false;
		}
		
		if (diogenesNameMasterEcu == null) {
			logger.warn("Diogenes name of master ECU is null. Creating logfile name without Diogenes name of master ecu.");
			isInputOk = false;
		}
		
		return isInputOk;
	}
}
