/*
 * Deletes an empty directory and then climbs through its parents, deleting each one that has
 * become empty. The climb stops at the first directory that is not empty, at the stop directory,
 * at a directory named PKW in any letter case, or at a null or non-directory parent.
 */
package com.ixtatia.ib.common.io;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class UpwardEmptyFolderCleaner {
	private static final IBProtocol logger = IBProtocol.getLogger(UpwardEmptyFolderCleaner.class);

	public boolean upwardDeleteIfEmpty(File currentDir) {
		return upwardDeleteIfEmpty( currentDir, null);
	}
	
	/**
	 * Returns false if currentDir is null or not a directory, or if a deletion failed. Returns
	 * true when the climb ends at a stop condition or at a non-empty directory.
	 */
	boolean upwardDeleteIfEmpty(File currentDir, File stopDirectory) {
		if (isNotADirectory(currentDir)) {
			return false;
		}

		// The stop directory itself is never deleted. The public overload passes null, so only the
		// PKW name or a non-empty directory halts the climb.
		if (currentDir.equals(stopDirectory)) {
			return true;
		}

		if ("PKW".equalsIgnoreCase(currentDir.getName())) {
			return true;
		}
		
		boolean success = true;
		File parent = currentDir.getParentFile();
		try {
			String[] currentDirContent = currentDir.list();

			// list() returns null on an I/O error, so such a directory is left alone and the
			// result stays true.
			if (currentDirContent != null && currentDirContent.length == 0) {
				FileUtils.deleteDirectory(currentDir); // this does not delete the parent
				logger.debug("Found empty Directory after File cleanup. Deleted empty directory: " + currentDir);
				// The result of the recursive call on the parent becomes this call's result.
				success = this.upwardDeleteIfEmpty(parent, stopDirectory);
			}
		} catch (final IOException e) {
			success = false;
			logger.warn("Could not delete: " + currentDir.getAbsolutePath(), e);
		}

		return success;
	}

	private boolean isNotADirectory(File currentDir) {
		return (currentDir == null) || !currentDir.isDirectory();
	}
}
