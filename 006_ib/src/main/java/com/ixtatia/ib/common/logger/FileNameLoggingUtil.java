package com.ixtatia.ib.common.logger;

import java.io.File;
import java.io.IOException;

/**
 * Helper-class to create loggable filenames.
 * 
 */
public final class FileNameLoggingUtil {
	private static final IBProtocol logger = IBProtocol.getLogger(FileNameLoggingUtil.class);

	private FileNameLoggingUtil() {
	}

	/**
	 * returns the {@link File#getCanonicalPath()}; if it is not possible, the {@link File#getPath()} is returned instead (IOException is then suppressed).
	 */
	public static String getLoggingFilePath(File file) {
		try {
			// The canonical path resolves ".." and symbolic links, which needs the file system. If
			// that fails, the unresolved path is logged instead.
			return file.getCanonicalPath();
		} catch (IOException e) {
			logger.debug(e.getMessage(), e);
			return file.getPath();
		}
	}

	/**
	 * Shortcut for {@link #getLoggingFilePath(File)}.
	 * 
	 * @param path
	 *            null-proof.
	 * @return a string describing the file (or "path was null" if the path was null)
	 */
	public static String getLoggingFilePath(String path) {
		// new File(null) would throw, so null gets placeholder text instead.
		if (path == null) {
			return "path was null";
		}
		return getLoggingFilePath(new File(path));
	}
}
