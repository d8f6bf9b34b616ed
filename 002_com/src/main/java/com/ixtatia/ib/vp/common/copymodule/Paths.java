/*
 * Static helpers that split a relative file path into its directory part and file name, after
 * turning every backslash into a forward slash.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

/**
 * Utility class to handle segmentpath and filepath.
 */
public final class Paths {

    private static final IBProtocol logger = IBProtocol.getLogger(Paths.class);

    private Paths() {
        // util
    }

    public static Optional<String> extractPath(String relativePathToFile) {
        String normalizedRelativePathToFile = normalizePath(relativePathToFile);
        try {
            int lastIndex = normalizedRelativePathToFile.lastIndexOf('/');

            // Index 0 or -1 gives empty: "a\b\c.txt" yields "a/b", while "c.txt" and "/c.txt"
            // yield nothing.
            if (lastIndex <= 0) {
                return Optional.empty();
            }

            return Optional.of(normalizedRelativePathToFile.substring(0, lastIndex));
        } catch (IndexOutOfBoundsException e) {
            logger.debug(e.getMessage(), e);
        }

        return Optional.empty();
    }

    public static String extractFilename(String relativePathToFile) {

        String normalizedRelativePathToFile = normalizePath(relativePathToFile);

        int lastIndex = normalizedRelativePathToFile.lastIndexOf('/');

        // With no slash, lastIndex is -1 and the whole normalized string is returned; "a/b/c.txt"
        // gives "c.txt".
        return normalizedRelativePathToFile.substring(lastIndex + 1);
    }

    private static String normalizePath(String relativePath) {
        // The regex literal matches a single backslash.
        return relativePath.replaceAll("\\\\", "/");
    }
}
