/*
 * Splits relative paths that may use either kind of slash into directory and file name, after
 * turning every backslash into a forward slash.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

public final class Paths {

	private final static IBProtocol logger = IBProtocol.getLogger(Paths.class);

	private Paths() {
	}

	/**
	 * Returns everything before the last slash, or empty when there is no slash or the slash is
	 * the first character; for example, a\b\c.bin gives a/b, while c.bin and /c.bin give empty.
	 */
	public static Optional<String> extractPath(final String relativePathToFile) {
		String normalizedRelativePathToFile = normalizePath(relativePathToFile);
		try {
			int lastIndex = normalizedRelativePathToFile.lastIndexOf( '/' );
			if( lastIndex <= 0 ) {
				return Optional.empty();
			}
			return Optional.of( normalizedRelativePathToFile.substring( 0, lastIndex ) );
		}
		catch( IndexOutOfBoundsException e ) {
			logger.debug(e.getMessage(), e);
			return Optional.empty();
		}
	}

	/**
	 * Returns everything after the last slash. With no slash the index is -1, so the whole string
	 * comes back; for example, a\b\c.bin gives c.bin.
	 */
	public static String extractFilename(final String relativePathToFile) {
		String normalizedRelativePathToFile = normalizePath(relativePathToFile);
		int lastIndex = normalizedRelativePathToFile.lastIndexOf( '/' );
		return normalizedRelativePathToFile.substring(lastIndex + 1);
	}

	private static String normalizePath(String relativePath) {
		// The regex matches a single backslash; the Java literal doubles it for both the string
		// and the regex.
		return relativePath.replaceAll("\\\\", "/");
	}
}
