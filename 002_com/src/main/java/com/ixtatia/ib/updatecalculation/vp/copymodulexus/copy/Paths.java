/*
 * Static helper that takes the file name from a relative path written with forward or back
 * slashes.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

final class Paths {

    private Paths() {
    }

    public static String extractFilename(String relativePathToFile) {
        String normalizedRelativePathToFile = normalizePath(relativePathToFile);
        // "a\\b.txt" becomes "a/b.txt" and yields "b.txt". With no slash the index is -1, so the
        // whole string is returned.
        final int lastIndex = normalizedRelativePathToFile.lastIndexOf('/');
        return normalizedRelativePathToFile.substring(lastIndex + 1);
    }

    private static String normalizePath(String relativePath) {
        return relativePath.replaceAll("\\\\", "/");
    }
}
