/*
 * Bundles a session's files from baseDir into zip archives. FlashJobLog files go into one archive,
 * and CanMonitoring files go into a temporary archive that is split into size-limited
 * CANMONITORING archives. The remaining matching files go into an IBLOG archive. Files are
 * selected by regex on the name containing filenameToken. When the token is null, every non-zip
 * file newer than the session cutoff is selected instead, with the pattern ignored. Archive names
 * are the prefix joined to the token with an underscore.
 */
package com.ixtatia.ib.common.io.zip;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.filter.AgeFileFilter;
import com.ixtatia.ib.common.io.filter.ZipFilenameFilter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.google.common.base.Joiner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LogZipper {
	private static final IBProtocol logger = IBProtocol.getLogger(LogZipper.class);
	/**
	 * Output prefix for the bundle of files that are neither FlashJobLog nor CanMonitoring.
	 */
	private static final String FILENAME_PREFIX_COLLECTED_FILES = "IBLOG";
	/**
	 * Input-name prefix, matched case-sensitively by the regexes; the upper-case constants below
	 * are output archive prefixes.
	 */
	private static final String FILENAME_PREFIX_CANMONITORING = "CanMonitoring";
	
	private static final String FILENAME_PREFIX_CANMONITORING_FILES = "CANMONITORING";
	private static final String FILENAME_PREFIX_CANMONITORING_FILES_TEMP = "TEMP_CANMONITORING";
	private static final String FILENAME_PREFIX_FLASHJOBLOG = "FlashJobLog";
	
	/**
	 * 9 * 1000 * 1000 = 9,000,000 bytes (decimal), the size limit given to ZipFileSplitter for
	 * each split archive.
	 */
	private static final long FILE_SIZE_MAX_BYTES = 9 * 1000 * 1000; //= 9MB
	
	private static final FileExtension FLASHJOBLOG_FILE_EXTENSION = FileExtension.LOG;
	
	private final long timestampOfSessionCreation;
	/**
	 * Null means no name-based selection; getMatchingFiles then falls back to the session
	 * timestamp.
	 */
	private final String filenameToken;
	private final File baseDir;
	
	LogZipper(long timestampOfSessionCreation, String filenameToken, File baseDir) {
		this.timestampOfSessionCreation = timestampOfSessionCreation;
		this.filenameToken = filenameToken;
		this.baseDir = baseDir;
	}
	
	/**
	 * Each File belongs to one and only one zip bundle.
	 * The zip contents is determined by trying to find filenames that include
	 * the tokens provided during {@link LogZipperBuilder construction}. 
	 */
	public void start() {
		// The three bundles run in this order. The IBLOG pattern excludes only names starting with
		// CanMonitoring, not FlashJobLog names.
		zipFlashJobLog();
		zipCanMonitoringLog();
		zipOtherFiles();
	}
	
	private void zipFlashJobLog() {
		// Include the file extension in the pattern, so only log files match
		final String filenamePattern = String.format("%s.*%s.*%s",
				FILENAME_PREFIX_FLASHJOBLOG, quote(filenameToken), quote(FLASHJOBLOG_FILE_EXTENSION.getWithDot()));
		// String.matches requires the whole name to match, so the name must start with
		// FlashJobLog, contain the token and end with the quoted extension.
		final List<File> filesToZip = getMatchingFiles(filenamePattern);
		collectFilesIntoZip(filesToZip, FILENAME_PREFIX_FLASHJOBLOG);		
	}
	
	private void zipCanMonitoringLog() {
		// Selects names starting with CanMonitoring that contain the token anywhere after it.
		final String filenamePattern = String.format("%s.*%s.*", FILENAME_PREFIX_CANMONITORING, quote(filenameToken));
		final List<File> filesToZip = getMatchingFiles(filenamePattern);
		
		//collect the matching files into a temporary TEMP_CANMONITORING zip
		final File tempCanMonitoringZipFile = collectFilesIntoZip(filesToZip, FILENAME_PREFIX_CANMONITORING_FILES_TEMP);
		
		// Null means no files matched or writing failed, so there is nothing to split.
		if (tempCanMonitoringZipFile == null) {
			return;
		}
		
		final File zipFileName = buildZipTargetFile(FILENAME_PREFIX_CANMONITORING_FILES);
		
		//split the temporary zip into CANMONITORING archives of limited size
		splitZipFile(tempCanMonitoringZipFile, zipFileName);
	}
	
	private void zipOtherFiles() {
		// The negative lookahead at the start rejects any name beginning with CanMonitoring,
		// keeping those files out of the IBLOG bundle.
		final String filenamePattern = String.format("^(?!%s).*%s.*", FILENAME_PREFIX_CANMONITORING, quote(filenameToken));
		final List<File> filesToZip = getMatchingFiles(filenamePattern);
		collectFilesIntoZip(filesToZip, FILENAME_PREFIX_COLLECTED_FILES);
	}
	
	private List<File> getMatchingFiles(String pattern) {
		final List<File> matchingFiles = new ArrayList<>();
		
		// A null baseDir yields an empty list, which makes collectFilesIntoZip return null without
		// writing anything.
		if (baseDir == null) {
			return matchingFiles;
		}
		
		if (filenameToken != null) {
			// Zip files are excluded so archives from earlier runs are not bundled again.
			List<File> notZipFiles = Files.listFiles(baseDir, new ZipFilenameFilter(false));
			
			for (File notZipFile : notZipFiles) {
				final String filename = notZipFile.getName();
				if (filename.matches(pattern)) {
					matchingFiles.add(notZipFile);
				}
			}
			
			return matchingFiles;
		}
		
		//As fallback strategy, take all files that have a more recent
		//timestamp as the session creation date 
		final List<File> newestFiles = Files.listFiles(baseDir, AgeFileFilter.withTimestamp(timestampOfSessionCreation));
		
		//Omit already zipped files
		final List<File> newestNonZipFiles = newestFiles.stream()
														.filter(file -> !file.getPath().endsWith(FileExtension.ZIP.get()))
														.collect(Collectors.toList());

		matchingFiles.addAll(newestNonZipFiles);
		
		return matchingFiles;
	}
	
	/**
	 * Returns the written archive, or null when the list is null or empty or an IOException
	 * occurs. It synchronizes on this LogZipper, as splitZipFile does.
	 */
	private synchronized File collectFilesIntoZip(List<File> filesToZip, String zipFilenamePrefix) {
		//Zip archive would be empty
		if (Check.isNullOrEmpty(filesToZip)) {
			return null;
		}
		
		File newZipFile;
		// try-with-resources closes the manager before the method returns.
		try (ZipArchiveManager zipArchiveMngr = ZipArchiveManager.create(buildZipTargetFile(zipFilenamePrefix))) {
			zipArchiveMngr.moveToZip(filesToZip);
			newZipFile = zipArchiveMngr.getFileTarget();
		} catch (IOException e) {
			logger.error("Error writing Zip File!", e);
			newZipFile = null;
		}
		
		return newZipFile;
	}

	private File buildZipTargetFile(String filenamePrefix) {
		final List<String> tokens = Arrays.asList(filenamePrefix, filenameToken);
		// skipNulls drops a null token, giving IBLOG plus the zip extension instead of a name
		// containing "null". With token "42_ECUA" the name is IBLOG_42_ECUA plus the extension.
		final String logFileName = Joiner.on("_").skipNulls().join(tokens) + FileExtension.ZIP.getWithDot();
		return new File(baseDir, logFileName);
	}	
	
	private synchronized void splitZipFile(File originFile, File splitZipFile) {
		try {
			// The temporary archive is deleted only after splitting succeeds. On a split failure
			// it stays in place, and a failed delete is only logged.
			ZipFileSplitter.splitZipArchive(originFile, splitZipFile, FILE_SIZE_MAX_BYTES);
			
			try {
				java.nio.file.Files.delete(originFile.toPath());
			} catch (IOException e) {
				logger.warn("Could not delete " + originFile, e);
			}
		} catch (IOException e) {
			logger.warn("Could not split archive " + originFile, e);
		}
	}
	
	private static String quote(String val) {
		//Pattern.quote() would throw a NPE on invocation
		if (val == null) {
			return "";
		}
		
		return Pattern.quote(val);
	}

	@Override
	public String toString() {
		return "LogZipper [timestampOfSessionCreation=" + timestampOfSessionCreation + ", filenameToken=" + filenameToken + ", baseDir=" + baseDir + "]";
	}
}
