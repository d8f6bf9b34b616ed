/*
 * Deletes an empty directory, then climbs to each parent and deletes it too while it stays empty.
 * The climb stops at the stop directory, at a directory whose name fails the regex, or at one that
 * is not empty. Both entry points share one recursive worker, which logs failures and returns
 * false.
 */
package com.ixtatia.ib.common.io;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public class UpwardEmtpyFolderCleaner {
	private static final IBProtocol logger = IBProtocol
			.getLogger(UpwardEmtpyFolderCleaner.class);

	boolean upwardDeleteIfEmpty(File currentDir, File stopDir) {
		return upwardDeleteIfEmpty(currentDir, stopDir, null);
	}

	public void upwardDeleteIfEmpty(File currentDir, String folderPattern) {
		upwardDeleteIfEmpty(currentDir, null, folderPattern);
	}

	private boolean upwardDeleteIfEmpty(File currentDir, File stopDir,
			String folderPattern) {
		// Reaching stopDir counts as success, and stopDir itself is never deleted.
		if (currentDir.equals(stopDir)) {
			return true;
		}
		// The whole name must match, so "tmp\\d+" accepts "tmp12" but stops at "tmp12a".
		if(folderPattern !=null && !matchingFolderPattern(currentDir.getName(), folderPattern)){
			return true;
		}
		boolean success = true;
		File parent = currentDir.getParentFile();
		try {
			int currentDirSize = Files.listFiles(currentDir).size();
			// A non-empty directory ends the climb with success unchanged.
			if (currentDirSize == 0) {
				FileUtils.deleteDirectory(currentDir);
				logger.debug("Found empty Directory after File cleanup. Deleted empty directory: "
						+ currentDir);
				success = this.upwardDeleteIfEmpty(parent, stopDir,
						folderPattern);
			}
		} catch (IOException e) {
			logger.warn("Could not delete: " + currentDir.getAbsolutePath(), e);
			success = false;
		}
		return success;
	}

	private boolean matchingFolderPattern(CharSequence name,
			String folderPattern) {
		Pattern p = Pattern.compile(folderPattern);
		return p.matcher(name).matches();
	}

}
