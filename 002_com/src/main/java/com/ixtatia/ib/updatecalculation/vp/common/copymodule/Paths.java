package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

/**
 * Simple helpers dedicated to string paths.
 *
 */
public final class Paths {

	private static final IBProtocol logger = IBProtocol.getLogger(Paths.class);

	private Paths() {
		// static helper
	}

	/**
	 * Extracts the path of file without its filename.
	 * 
	 * @param relativePathToFile
	 * @return directory part of the path if present, else empty Optional is returned.
	 */
	public static Optional<String> extractPath(final String relativePathToFile) { // NOSONAR path required

		// Null input throws here, before the try block.
		final String normalizedRelativePathToFile = normalizePath(relativePathToFile);

		try {
			final int lastIndex = normalizedRelativePathToFile.lastIndexOf('/');

			// -1 means no separator and 0 means a single leading slash; both give empty. For
			// example, "a\\b\\c.txt" gives "a/b" and "/c.txt" gives empty.
			if (lastIndex <= 0) {
				return Optional.empty();
			}

			return Optional.of(normalizedRelativePathToFile.substring(0, lastIndex));
		} catch (final IndexOutOfBoundsException e) {
			// we just return Optional.empty and must not fail at other places.
			logger.debug(e.getMessage(), e);
		}

		return Optional.empty();
	}

	/**
	 * Extracts the file name with extension of a path.
	 * 
	 * @param relativePathToFile
	 * @return - the filename of the path.
	 */
	public static String extractFilename(final String relativePathToFile) { // NOSONAR path required

		final String normalizedRelativePathToFile = normalizePath(relativePathToFile);

		final int lastIndex = normalizedRelativePathToFile.lastIndexOf('/');

		// Without a separator lastIndex is -1, so the whole string is returned; "a/b/" gives "".
		return normalizedRelativePathToFile.substring(lastIndex + 1);
	}

	/**
	 * Replaces all backslashes.
	 * 
	 * @param relativePath
	 * @return path with replaced backslashes
	 */
	private static String normalizePath(final String relativePath) { // NOSONAR path required
		// The regex "\\\\" matches one literal backslash.
		return relativePath.replaceAll("\\\\", "/");
	}
}
