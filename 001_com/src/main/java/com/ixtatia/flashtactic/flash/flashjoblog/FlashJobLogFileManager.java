/*
 * Sets up the FlashJob log directory and a timestamped log file, then hands that file to
 * IbExpertTacticLog4jLogging, all from the constructor. startDebugLogging first creates the
 * directory if it is missing, then builds the file name inside it, then calls stopAndRename and,
 * only when that yields no file, calls start.
 */
package com.ixtatia.flashtactic.flash.flashjoblog;

import com.google.common.base.Joiner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages the initialization of the FlashJob log file.
 */
public class FlashJobLogFileManager {
	
	private static final String FILE_NAME_PREFIX_EXPERT_TACTICS = "IBFlashTacticFlashJob";
	public static final String FILE_EXT_LOG = ".log";

	private static final Logger logger = LogManager.getLogger(FlashJobLogFileManager.class);
	private static final String UNDERSCORE = "_";
	private static final String EMPTY_STRING = "";
	
	private File logDirectory;

	private String diogenesNameMasterEcu ;
    
    String postfix = getTimeStamp();
	private String logPath;
	
	/**
	 * Both fields are assigned before startDebugLogging runs, because it reads
	 * diogenesNameMasterEcu through buildLogFile.
	 */
	public FlashJobLogFileManager(String diogenesNameMasterEcu, String  logPath) {
		
           this.logPath = logPath;
	       this.diogenesNameMasterEcu = diogenesNameMasterEcu;
	   
           startDebugLogging(logPath);
	
	}

	public void startDebugLogging(String systemXentryLoggingFilepath) {

		logDirectory = initLogDir(systemXentryLoggingFilepath);

		// Must follow initLogDir, since buildLogFile places the file in logDirectory.
		File logFileName= buildLogFile(diogenesNameMasterEcu);
		
		Optional<File> renamedFile  = IbExpertTacticLog4jLogging.stopAndRename(logFileName);
		logger.info("The current logFile being used = "+renamedFile); 
		if(renamedFile.isPresent()){
			logger.info("Renamed file is present="+renamedFile.isPresent());
            IbExpertTacticLog4jLogging.stopAndRename(logFileName);
		}
		else{
			logger.info("New logFile is "+" being created as there is no existing file  ");
			IbExpertTacticLog4jLogging.start(logFileName);
		}
	}

	private File buildLogFile(String ecuName) {
		return  buildLogFile(FILE_NAME_PREFIX_EXPERT_TACTICS, ecuName, getTimeStamp(), FILE_EXT_LOG);

	}

	private String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}


	private File buildLogFile(String prefix, String ecuName, String postfix, String fileExtension) {

		// Underscores are stripped from the ECU name and the timestamp so they only separate
		// tokens: ECU name A_B gives IBFlashTacticFlashJob_AB_<timestamp>.log. A null ECU name is
		// skipped, which leaves only the prefix and the timestamp.
		List<String> token = Arrays.asList(prefix, removeUnderscore(ecuName), removeUnderscore(postfix));
		String logFileName = Joiner.on(UNDERSCORE).skipNulls().join(token) + fileExtension;
		return new File(logDirectory, logFileName);

	}

	private String removeUnderscore(String string) {
		return string != null ? string.replace(UNDERSCORE, EMPTY_STRING) : null;
	}

	private File initLogDir(String systemXentryLoggingFilepath) {

		File logDir = getLogDir(systemXentryLoggingFilepath);
		if (!logDir.exists()) {
			logger.info(String.format("Directory %s does not exist. Try to create it.", logDir));
			try {
				// createDirectory makes only the last level of the path; on failure only a warning
				// is logged and the path is still returned.
				Files.createDirectory(logDir.toPath());
			} catch (IOException e) {
				logger.warn(String.format("Could not create directory %s.", logDir));
			}
		}
		return logDir;
	}

	private File getLogDir(String systemXentryLoggingFilepath) {
		
		// Joining with an empty second token adds one trailing separator, which File drops again,
		// so the result is the given path.
		return new File(Joiner.on(File.separatorChar).skipNulls().join(systemXentryLoggingFilepath, EMPTY_STRING));
	}

}
