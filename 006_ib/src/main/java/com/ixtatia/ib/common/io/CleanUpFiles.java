/*
 * Deletes files by age. cleanUp resets two flags, walks the start folder through cleanUpDir (into
 * subfolders when asked), deletes each old file whose name matches, and maps the flags to a
 * CleanUpFilesResult. The flags are instance state shared by the whole walk. A single failure
 * anywhere makes the result COULD_NOT_DELETE_ALL_FILES, even if other files were deleted.
 */
package com.ixtatia.ib.common.io;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.UncheckedIOException;
import java.util.regex.Pattern;

/**
 * Deletes files that were last modified before a timestamp, optionally only those whose name
 * matches a pattern, optionally in all subfolders, and optionally removes the folders that the
 * clean-up left empty. The start folder itself is never deleted.
 */
public class CleanUpFiles {
	private static final IBProtocol logger = IBProtocol.getLogger(CleanUpFiles.class);

	/**
	 * Matches every name, including names with line breaks, for the overload without a pattern.
	 */
	private static final Pattern ANY_NAME = Pattern.compile(".*", Pattern.DOTALL);

	private final UpwardEmptyFolderCleaner emptyFolderCleaner = new UpwardEmptyFolderCleaner();

	/**
	 * Set by delete once at least one file is gone; reset at the start of every run.
	 */
	private boolean deletedAny;
	/**
	 * Set by any failed deletion, failed folder listing or failed empty-folder removal.
	 */
	private boolean failedAny;

	public CleanUpFilesResult cleanUpFiles(File startDir, long timestamp, boolean recurse, boolean deleteEmptyFolders) {
		return cleanUp(startDir, timestamp, recurse, deleteEmptyFolders, ANY_NAME);
	}

	/**
	 * @param filenamePattern
	 *            regular expression the whole file name must match, e.g. "(?i).*\.log"
	 */
	public CleanUpFilesResult cleanUpFiles(File startDir, long timestamp, boolean recurse, boolean deleteEmptyFolders,
			String filenamePattern) {
		// An invalid pattern throws PatternSyntaxException here, before any file is touched.
		return cleanUp(startDir, timestamp, recurse, deleteEmptyFolders, Pattern.compile(filenamePattern));
	}

	/**
	 * Synchronized because deletedAny and failedAny are shared fields; concurrent runs on one
	 * instance would otherwise mix their results.
	 */
	private synchronized CleanUpFilesResult cleanUp(File startDir, long timestamp, boolean recurse,
			boolean deleteEmptyFolders, Pattern filenamePattern) {
		deletedAny = false;
		failedAny = false;

		// A missing start folder leaves nothing to clean.
		if (startDir == null || !startDir.isDirectory()) {
			logger.warn("Clean-up skipped, no directory: " + startDir);
			return CleanUpFilesResult.DELETED_NOTHING_OK;
		}

		// startDir is passed along as the upper limit for removing empty folders.
		cleanUpDir(startDir, startDir, timestamp, recurse, deleteEmptyFolders, filenamePattern);

		// Failure takes precedence: a run that both deleted and failed reports
		// COULD_NOT_DELETE_ALL_FILES.
		if (failedAny) {
			return CleanUpFilesResult.COULD_NOT_DELETE_ALL_FILES;
		}
		return deletedAny ? CleanUpFilesResult.DELETED_FILES : CleanUpFilesResult.DELETED_NOTHING_OK;
	}

	private void cleanUpDir(File dir, File startDir, long timestamp, boolean recurse, boolean deleteEmptyFolders,
			Pattern filenamePattern) {
		// A folder that cannot be listed ends only its own loop. Nested calls catch their own
		// listing failures, so the folders already visited keep their results.
		try {
			for (File file : Files.listFiles(dir)) {
				if (file.isDirectory()) {
					// Without recurse, subfolders are skipped entirely and are never deleted,
					// whatever their age.
					if (recurse) {
						cleanUpDir(file, startDir, timestamp, recurse, deleteEmptyFolders, filenamePattern);
						// Deletes the folder if the clean-up emptied it, then its emptied parents up to
						// the start folder.
						if (deleteEmptyFolders && !emptyFolderCleaner.upwardDeleteIfEmpty(file, startDir)) {
							failedAny = true;
						}
					}
				} else if (file.lastModified() < timestamp && filenamePattern.matcher(file.getName()).matches()) {
					delete(file);
				}
			}
		} catch (UncheckedIOException e) {
			logger.warn("Could not clean up " + dir, e);
			failedAny = true;
		}
	}

	private void delete(File file) {
		// File.delete reports failure by returning false rather than by throwing.
		if (file.delete()) {
			logger.debug("Deleted old file: " + file);
			deletedAny = true;
		} else {
			logger.warn("Could not delete old file: " + file);
			failedAny = true;
		}
	}
}
