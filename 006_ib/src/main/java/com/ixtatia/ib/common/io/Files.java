/*
 * Wraps java.io.File operations. The listFiles overloads turn the null result of File.listFiles
 * into an UncheckedIOException and its array into a new, modifiable list; getSize delegates to
 * Commons IO for existing paths; and touch refreshes the modification time of existing files.
 */
package com.ixtatia.ib.common.io;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * File helpers that give lists instead of the null-or-array results of {@link File}.
 */
public final class Files {
	private static final IBProtocol logger = IBProtocol.getLogger(Files.class);

	/**
	 * Private so that the helper class cannot be instantiated.
	 */
	private Files() {
	}

	/**
	 * Direct children of dir, in the order the file system lists them.
	 *
	 * @throws UncheckedIOException if dir is no directory or cannot be read
	 */
	public static List<File> listFiles(File dir) {
		return asList(dir, dir.listFiles());
	}

	/**
	 * Direct children of dir whose name the filter accepts.
	 *
	 * @throws UncheckedIOException if dir is no directory or cannot be read
	 */
	public static List<File> listFiles(File dir, FilenameFilter filter) {
		return asList(dir, dir.listFiles(filter));
	}

	/**
	 * Direct children of dir that the filter accepts.
	 *
	 * @throws UncheckedIOException if dir is no directory or cannot be read
	 */
	public static List<File> listFiles(File dir, FileFilter filter) {
		return asList(dir, dir.listFiles(filter));
	}

	private static List<File> asList(File dir, File[] files) {
		if (files == null) {
			// File.listFiles gives null both for a non-directory and for an I/O error, so both
			// cases become this exception; an empty directory gives an empty list.
			throw new UncheckedIOException(new IOException("Could not list the content of " + dir));
		}
		// Copied into an ArrayList so that callers may add or remove entries.
		return new ArrayList<>(Arrays.asList(files));
	}

	/**
	 * Size in bytes of a file, or of all files below a directory; 0 if it does not exist.
	 */
	public static long getSize(File fileOrDir) {
		// A missing path is answered with 0 here instead of being passed to sizeOf.
		return fileOrDir.exists() ? FileUtils.sizeOf(fileOrDir) : 0L;
	}

	/**
	 * Sets the modification time of an existing file to now, so age-based clean-ups keep it. A
	 * missing file is not created, so callers can still ask whether it exists.
	 */
	public static void touch(File file) {
		// setLastModified reports failure by returning false; the failure is only logged, not
		// thrown.
		if (file.exists() && !file.setLastModified(SystemTime.wallClockMillis())) {
			logger.warn("Could not update the modification time of " + file);
		}
	}
}
