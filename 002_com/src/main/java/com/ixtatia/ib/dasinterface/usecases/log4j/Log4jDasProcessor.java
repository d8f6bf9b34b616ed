/*
 * Handles the DAS commands start, stop and maintain for a separate Log4j log file that
 * DasLog4jLogging writes to. process sends the trimmed, lowercased command to one handler. Start
 * builds the file name, checks that it stays inside the logging directory, and arms the static
 * Watchdog timer. Maintain re-arms the timer, and stop (or the watchdog's timeout) ends logging
 * and zips the log through DasLogfileZipper. Watchdog holds one shared Timer, so every start,
 * reset and stop replaces or clears that single timer.
 */
package com.ixtatia.ib.dasinterface.usecases.log4j;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.log4j.DasLog4jLogging;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;

import java.io.File;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.FilenameUtils;

/**
 * The processor for Log4j specific DAS commands.
 */
public class Log4jDasProcessor extends DasProcessorService<Log4jDasRequest, Log4jDasResponse> {

	/**
	 * A simple watchdog which just shuts down the logging after some time. Prevents the DAS Log4j logging from running
	 * for days - especially if an error happens on the DAS side which causes the maintain command to never be called.
	 *
	 */
	private enum Watchdog {
		/**
		 * Empty enum used as a static holder, so it has no instances.
		 */
		;

		/** Timeout in milliseconds after which the watchdog stops the DAS logging. */
		private static final long thirtyMinutes = 30 * 60 * 1000;

		/**
		 * The only live timer, or null when no watchdog runs; stop cancels it and clears it, so
		 * start never leaves two timers scheduled.
		 */
		private static Timer timer;

		public static void start() {
			stop();

			// Daemon thread, so a pending watchdog does not keep the JVM alive.
			timer = new Timer("DAS Log4j watchdog", true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Optional<File> currentLogfile = DasLog4jLogging.getCurrentLogfile();
					// If logging was already stopped, the timeout does nothing.
					if (currentLogfile.isPresent()) {
						IBProtocol logger = IBProtocol.getLogger(Watchdog.class);
						logger.warn(
								"Watchdog is stopping DAS Log4j logging due to a timeout. Call maintain in DAS to prevent this.");
						DasLog4jLogging.stop();

						// Automatically zip the log - because normally nobody will call the 'stop-command' when the
						// watchdog had to stop the logging
						DasLogfileZipper.zipLogfile(getZipService(), currentLogfile.get(),
								removePrefixAndExtension(currentLogfile.get()));
						// Cancels the timer from inside its own task and clears the field, so a
						// later start creates a fresh Timer.
						Watchdog.stop();
					}
				}
			}, thirtyMinutes);
			// Uses the outer class's logger; thirtyMinutes is 1,800,000 ms.
			logger.info("Started DAS Log4j watchdog. It was scheduled to stop DAS Logging in " + thirtyMinutes
					+ " milliseconds, if it is not reset or stopped before this time is over.");
		}

		public static void stop() {
			if (timer != null) {
				logger.info("Stopping the DAS Log4j watchdog.");
				timer.cancel();
				timer = null;
			}
		}

		/**
		 * Pushes the deadline back to a full thirty minutes from now.
		 */
		public static void reset() {
			stop();
			start();
		}
	}

	private static final String LOGFILE_EXTENSION = FileExtension.LOG.getWithDot();

	private static final String LOGFILE_PREFIX = "IndiaDebug_";

	private static final IBProtocol logger = IBProtocol.getLogger(Log4jDasProcessor.class);

	@Override
	protected void process(Log4jDasRequest request, Log4jDasResponse response) {
		try {
			// Trimming and lowercasing make " Start " and "STOP" match. A null command throws here
			// and is answered with DAS_0001 by the catch below.
			String command = request.getCommand().trim().toLowerCase();
			logger.info("'" + command + "' command received from DAS.");

			String commandText = command;
			switch (commandText) {
			case "start":
				startLogging(request, response);
				break;
			case "stop":
				stopLogging(response);
				break;
			case "maintain":
				maintainLogging(response);
				break;
			// An unknown command is only logged, so the response goes back unchanged and carries
			// no error.
			default:
				logger.error(String.format("Illegal command '%s' received. Valid commands are: start/stop/maintain",
						request.getCommand()));
				break;
			}
			logger.info("'" + command + "' command was processed.");
		} catch (RuntimeException e) {
			log.error("Unhandled Exception in %s", this.getClass().getName(), e);
			ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_0001,
					"No logging in a DAS logfile with Log4j.");
		}
	}

	private void startLogging(Log4jDasRequest request, Log4jDasResponse response) {
		try {
			// Example: filenameWithoutExtension "abc" gives "IndiaDebug_abc" plus the LOG
			// extension with its dot.
			startLogging(response, createLogfileName(request));
		} catch (MissingConfigurationDataException e) {
			// MissingConfigurationDataException comes from getLoggingDir and is reported as
			// DAS_0002.
			logger.error("Could not determine logging directory for special DAS Logfile name: " + createLogfileName(request), e);
			ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_0002, e.getMessage(), e);
		}
	}

	private String createLogfileName(Log4jDasRequest request) {
		String filenameWithoutExtension = request.getFilenameWithoutExtension();
		return LOGFILE_PREFIX + filenameWithoutExtension + LOGFILE_EXTENSION;
	}

	private void startLogging(Log4jDasResponse response, String logfileName) throws MissingConfigurationDataException {
		logger.debug("startLogging(Log4jDasResponse, String) called");

		Optional<File> optionalCurrentLogfile = DasLog4jLogging.getCurrentLogfile();
		logger.debug("optionalCurrentLogfile: " + optionalCurrentLogfile);

		File loggingDir = getLoggingDir();
		File newLogfile = new File(loggingDir, logfileName);

		// Example: the name "../../x" gives loggingDir/IndiaDebug_../../x.log, which normalizes to
		// the parent of loggingDir and is rejected. A name that resolves to the directory itself
		// is rejected too.
		if (!isInsideDir(loggingDir, newLogfile)) {
			logger.error("DAS Logfile name '" + logfileName + "' points outside of the logging directory " + loggingDir);
			ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_0002,
					"DAS Logfile name points outside of the logging directory.");
			return;
		}

		// File.equals compares the pathnames, so the same name from DAS counts as a maintain and
		// does not restart logging.
		if (optionalCurrentLogfile.isPresent() && optionalCurrentLogfile.get().equals(newLogfile)) {

			// Here, the logging is continued, so this is not the *start* anymore, but like a remote maintain.
			logger.info("Duplicate call for 'start logging' with the same filename '" + logfileName
					+ "'. Doing a Watchdog reset instead (maintain).");
			Watchdog.reset();
		} else {

			// Logging was already started, but with a different filename. So we stop the old logging and start 'new'.
			if (optionalCurrentLogfile.isPresent()) {
				logger.info(
						"Duplicate call for 'start logging' with a different filename. We stop the old logging and start a new one.");
				// A throwaway response keeps the old log's zip name, or a stop error, out of the
				// response to this start.
				Log4jDasResponse trashResponse = new Log4jDasResponse();
				stopLogging(trashResponse);
			}

			logger.info("Using DAS Log4j logfile: " + newLogfile);
			// start cancels any earlier timer before it schedules the new one.
			Watchdog.start();
			DasLog4jLogging.start(newLogfile);
			logger.info("... started DAS logging");
			fillResponse(response, newLogfile);
		}
	}

	private void stopLogging(Log4jDasResponse response) {
		// DasLog4jLogging.stop reports the file that was active, if there was one; the watchdog is
		// then cleared in both cases.
		Optional<File> logfile = DasLog4jLogging.stop();
		Watchdog.stop();
		if (logfile.isPresent()) {
			logger.info("Stopped logging into: " + logfile.get());

			// Example: "IndiaDebug_abc.log" becomes the grouping part "abc" and the archive
			// "IbLog_abc.zip". If zipping fails, zippedFile is the plain log.
			File zippedFile = DasLogfileZipper.zipLogfile(getZipService(), logfile.get(),
					removePrefixAndExtension(logfile.get()));

			fillResponse(response, zippedFile);
		} else {
			ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_0001,
					"No logging in a DAS logfile with Log4j.");
			logger.error("No logfile present. Look for 'logging directory' errors in the log.");
		}
	}

	private static boolean isInsideDir(File dir, File file) {
		// Both paths are made absolute and normalized before comparing, so ".." segments are
		// resolved and do not slip past startsWith.
		Path dirPath = dir.toPath().toAbsolutePath().normalize();
		Path filePath = file.toPath().toAbsolutePath().normalize();
		return !filePath.equals(dirPath) && filePath.startsWith(dirPath);
	}

	private static String removePrefixAndExtension(File logfile) {
		String filenameWithoutExtension = FilenameUtils.removeExtension(logfile.getName());
		// Strips only the first occurrence of the prefix, after the extension has been removed.
		return filenameWithoutExtension.replaceFirst(LOGFILE_PREFIX, "");
	}

	private void fillResponse(Log4jDasResponse response, File file) {
		response.setLogfileName(file.getName());
		response.setLogfilePath(file.getAbsolutePath());
	}

	private void maintainLogging(Log4jDasResponse response) {
		// Maintain only re-arms an active watchdog. When nothing is logging it only logs, leaves
		// the response empty and prepares no error.
		if (DasLog4jLogging.getCurrentLogfile().isPresent()) {
			logger.info(
					"DAS is resetting the watchdog for DAS Log4j logging to prevent the logger from getting cancelled.");
			Watchdog.reset();
			response.setLogfileName("You called 'maintain' - no logfileName return value for this command.");
			response.setLogfilePath("You called 'maintain' - no logfilePath return value for this command.");
		} else {
			logger.info("No logging active - nothing to maintain.");
		}
	}

	/**
	 * The directory is the global logging file path plus the subdirectory from the initial startup
	 * properties. Any MissingConfigurationDataException passes to startLogging.
	 */
	private File getLoggingDir() throws MissingConfigurationDataException {
		IInitialStartupProperties initialStartupProperties = getInitialstartupProperties();
		
		String xentryLogingDir = GlobalSystemSettings.INSTANCE.getSystemXentryLoggingFilepath();
		logger.debug("The Xentry logging dir path from global system settings: " + xentryLogingDir);
		String loggingPathSubDir = initialStartupProperties.getLoggingPathSubDir();
		logger.debug("The 'IB' logging subdir name from initialstartup.properties: " + loggingPathSubDir);
		
		File loggingDir = new File(xentryLogingDir, loggingPathSubDir);
		logger.debug("The DAS Log4j directory is now: " + loggingDir);
		return loggingDir;
	}

	private IInitialStartupProperties getInitialstartupProperties() {
		return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties();
	}

	private static ZipService getZipService() {
		return ServiceRegistry.INSTANCE.getService(ZipService.class);
	}
	
}
