/*
 * Carries out trace-logging start and stop on the IBProtocolManager singleton and answers the
 * questions that TraceLogActivator asks. It works out whether tracing is wanted from two sources:
 * the optional debug ini from the global business layer service, and the LOGGING section of every
 * flashware ini file found. Either source alone is enough to want tracing.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.util.file.FlashwareFileReader;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Optional;

public class TraceLogActivatorContext {

	private static final IBProtocol logger = IBProtocol.getLogger(TraceLogActivatorContext.class);

	/**
	 * Starts tracing on the manager singleton and logs an info line after the start.
	 */
	void activateTraceLogging() {    
		IBProtocolManager.getManagerInstance().startTraceLogging();
		logger.info("[LOG4J] TraceLogging activated");
	}

	void deactivateTraceLogging() {    
		IBProtocolManager.getManagerInstance().stopTraceLogging();
		logger.info("[LOG4J] TraceLogging deactivated");
	}

	public boolean isAuthoringSystem() {
		// Read from the global service on each call; nothing is cached.
		return getGlobalService().isAuthoringSystem();
	}

	boolean isTraceLoggingDesiredByPropertyFiles() {
		// The debug ini is checked first, and flashware files are scanned only when it does not
		// ask for tracing.
		if (!isTraceLoggingRequiredByDebugIni() && !isTraceLoggingRequiredByFlashwareIni()) {
			return false;
		}
		return true;
	}

	private boolean isTraceLoggingRequiredByFlashwareIni() {
		// Files are checked in the order findAll returns them, and the first one with a YES entry
		// ends the scan.
		Collection<File> files = FlashwareInis.findAll();
		for (File file : files) {
			try {
				// A missing TraceLoggingActive key yields null, and that file is skipped.
				String entry = FlashwareFileReader.create(file).get("LOGGING", "TraceLoggingActive");
				if (entry == null) {
					continue;
				}
				// The comparison ignores case, so "yes" or "Yes" also turn tracing on. Any other
				// value, such as "NO" or "1", does not.
				if ("YES".equals(entry.toUpperCase())) {
					return true;
				}
			} catch (IOException e) {
				// A file that cannot be parsed is logged and skipped, so one corrupt file never
				// stops the others from being checked.
				logger.error("[LOG4J] FlashwareIni file '" + file.getAbsolutePath()
				+ "' seems to be corrupt and could not be parsed.", e);
			}
		}
		return false;
	}

	private boolean isTraceLoggingRequiredByDebugIni() {        
		Optional<DebugIni> debugIni = getGlobalService().getDebugIni();
		// No debug ini means tracing is not required by this source.
		return (debugIni.isPresent() ? isTraceLoggingActive(debugIni.get()) : false);
	}

	private boolean isTraceLoggingActive(DebugIni debugIni) {
		// The debug ini flag is optional too, and an absent flag counts as false.
		return debugIni.isTraceLoggingActive().isPresent() ? debugIni.isTraceLoggingActive().get()
				: false;
	}

	private GlobalBusinessLayerService getGlobalService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}
}
