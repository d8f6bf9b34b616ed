package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;

/**
 * Utility class to log the content of an external datasource in multiple levels.
 */
public class DatasourceLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(DatasourceLogger.class);

    private final Collection<File> enabledLoggingRoots;

    /**
     * Create an external datasource logger with a list of enabled filesystem roots.
     *
     * Put for example &quot;/&quot; into the list to log external datasources on Linux systems.
     * An empty or {@code null} list enables logging for every root.
     *
     * @param enabledLoggingRoots
     */
    public DatasourceLogger(Collection<File> enabledLoggingRoots) {
        Collection<File> emptyFileList = Collections.emptyList();
        this.enabledLoggingRoots = MoreObjects.firstNonNull(enabledLoggingRoots, emptyFileList);
    }

    /**
     * Log the files below the filesystem root of the given file, up to the given depth.
     *
     * The given {@code fileInSubdir} is a file somewhere inside the external datasource.
     *
     * @param fileInSubdir some file inside the external datasource we want to log
     * @param depth maximum number of directory levels to visit
     */
    public void logContentOfRootOfFile(File fileInSubdir, int depth) {
        // A relative file's parent chain would stop at its first path segment instead of the
        // filesystem root.
        File root = getRoot(fileInSubdir.getAbsoluteFile()); // must be absolute
        if (root == null || !isLoggingEnabled(root)) {
            logger.debug(String.format("The content of the internal drive %s is not logged.", root));
            return;
        }
        Path rootPath = java.nio.file.Paths.get(root.toURI());
        try {
            logger.debug("Listing content of: " + root);
            // The empty option set means symbolic links are not followed. A depth of 0 visits only
            // the root, and 1 also visits its direct entries.
            Files.walkFileTree(rootPath, Sets.<FileVisitOption>newHashSet(), depth, new LoggingFileVisitor());
        } catch (IOException e) {
            // Listing failures are only logged, so logging never interrupts the caller.
            logger.warn("Could not log the content of: " + root, e);
        }
    }

    private boolean isLoggingEnabled(File root) {
        if (enabledLoggingRoots.isEmpty()) {
            return true;
        }
        for (File externalSearchPath : enabledLoggingRoots) {
            // File.equals compares paths, so configured roots must have the same form that getRoot
            // returns, such as "/".
            if (externalSearchPath.equals(root)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks up to the topmost parent. A file with no parent is treated as its own root.
     */
    private File getRoot(File file) {
        File parent = file.getParentFile();
        if (parent == null) {
            return file;
        }
        while (parent != null && parent.getParentFile() != null) {
            parent = parent.getParentFile();
        }
        return parent;
    }

}
