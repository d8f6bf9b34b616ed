/*
 * Gathers session log files from a base directory into zip archives whose names join a prefix, the
 * session ID and the Diogenes name without underscores. Files are selected by regular expressions
 * on their names and passed to ZipPacketCreator.moveToZip. For CAN monitoring files, the resulting
 * temporary archive is then split with a size limit and deleted. Archive writing and splitting are
 * synchronized on the instance.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.ZipPacketCreator;
import com.ixtatia.ib.common.io.ZipSplitter;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

class Zipper {

	/**
	 * An empty Optional means no archive was written, so there is nothing to split. The origin is
	 * deleted only after a successful split, so a failed split leaves the temporary archive on
	 * disk.
	 */
	private synchronized void splitZipFile(final Optional<File> optionalOriginFile, final File splitZipFile) {
		if (!optionalOriginFile.isPresent()) {
			return;
		}
		final File originFile = optionalOriginFile.get();
		try {
			ZipSplitter.splitZipArchive(originFile, splitZipFile, FILE_SIZE_MAX_BYTES);
			try {
				java.nio.file.Files.delete(originFile.toPath());
			} catch (final IOException e) {
				logger.warn("Could not delete " + originFile, e);
			}
		} catch (final IOException e) {
			logger.warn("Could not split archive " + originFile, e);
		}
	}

	private static final IBProtocol logger = IBProtocol.getLogger(Zipper.class);
	private static final String FILE_NAME_PREFIX_COLLECTED_FILES = "IBLOG";
	private static final String FILE_NAME_PREFIX_COLLECTED_CANMONITORING_FILES = "CANMONITORING";
	private static final String FILE_NAME_PREFIX_COLLECTED_TEMP_CANMONITORING_FILES = "TEMP_CANMONITORING";
	/**
	 * Passed to ZipSplitter as the size limit for each part.
	 */
	private static final long FILE_SIZE_MAX_BYTES = 9_000_000;
	private final String sessionId;
	private final File baseDir;
	private final String diogenesName;

	public Zipper(final String sessionId, final String diogenesName, final File baseDir) {
		// Because of this, an empty session ID still reaches the Joiner in buildLogFile as a
		// token. For example, a prefix of "IBLOG" with name "AB" gives "IBLOG__AB.zip".
		this.sessionId = Strings.nullToEmpty(sessionId);
		this.diogenesName = diogenesName;
		this.baseDir = baseDir;
	}

	public void zipFlashJobLog() {
		zip("FlashJobLog", ".log");
	}

	private void zip(String prefix, final String postfix) {
		final String sessionIdOrEmpty = Strings.nullToEmpty(sessionId);

		// With prefix "FlashJobLog", session "S1" and postfix ".log", a name such as
		// "FlashJobLog_S1_x.log.1" matches. String.matches needs the whole name to match, so the
		// name must begin with the prefix.
		final List<File> files = getFilesMatching(String.format("%s(.*)%s(.*)%s",
				Pattern.quote(prefix), Pattern.quote(sessionIdOrEmpty),
				Pattern.quote(postfix)));

		collectFilesIntoZip(files, prefix);
	}

	private List<File> getFilesMatching(final String pattern) {
		final List<File> ret = new ArrayList<>();

		if (baseDir != null) {
			// Existing .zip archives are never selected, so earlier output is not collected again.
			final List<File> listFiles = Files.listFiles(baseDir, (dir, name) -> {
				return !name.endsWith(".zip");
			});

			for (final File file : listFiles) {
				if (file.getName().matches(pattern)) {
					ret.add(file);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns empty both for an empty list and for a write failure, which is logged rather than
	 * rethrown.
	 */
	private synchronized Optional<File> collectFilesIntoZip(final List<File> filesToCollect, final String targetPrefix) {
		if (!filesToCollect.isEmpty()) {
			try (ZipPacketCreator zipPacketCreator = new ZipPacketCreator(buildLogFile(targetPrefix, ".zip"))) {
				zipPacketCreator.moveToZip(filesToCollect);
				return Optional.of(zipPacketCreator.getFileTarget());
			} catch (final IOException e) {
				logger.error("Error writing Zip File!", e);
			}
		}
		return Optional.empty();
	}

	private File buildLogFile(final String prefix, final String fileExtension) {
		// With "IBLOG", "S1" and "AB_C", the name becomes "IBLOG_S1_ABC.zip".
		final List<String> token = Arrays.asList(prefix, sessionId, removeUnderscore(diogenesName));
		if (sessionId == null) {
			logger.warn("IBSession ID was null. Creating logfile name without IBSession ID.");
		}
		if (diogenesName == null) {
			logger.warn("Diogenes name of master ecu was null. Creating logfile name without Diogenes name of master ecu.");
		}
		logger.debug("Original tokens for filename: " + token);
		final String logFileName = Joiner.on("_").skipNulls().join(token) + fileExtension;
		return new File(baseDir, logFileName);
	}

	private String removeUnderscore(final String string) {
		// A null name stays null so that skipNulls drops it from the file name.
		return string != null ? string.replace("_", "") : null;
	}


	public void zipOtherFiles() {
		final String patternCanMonitoring = "CanMonitoring(.*)%s(.*)";
		final List<File> canMonitoringFiles = getFilesMatching(String.format(patternCanMonitoring, Pattern.quote(Strings.nullToEmpty(sessionId))));
		// CAN monitoring files are zipped into a temporary archive first, which is then split into size-limited parts
		final Optional<File> canMonitoringFile = collectFilesIntoZip(canMonitoringFiles, FILE_NAME_PREFIX_COLLECTED_TEMP_CANMONITORING_FILES);
		splitZipFile(canMonitoringFile, buildLogFile(FILE_NAME_PREFIX_COLLECTED_CANMONITORING_FILES, ".zip"));

		// The negative lookahead rejects names that start with CanMonitoring, keeping them out of
		// the general IBLOG archive.
		final String patternOther = "^(?!CanMonitoring)(.*)%s(.*)";
		final List<File> otherFiles = getFilesMatching(String.format(patternOther, Pattern.quote(Strings.nullToEmpty(sessionId))));
		collectFilesIntoZip(otherFiles, FILE_NAME_PREFIX_COLLECTED_FILES);
	}
}
