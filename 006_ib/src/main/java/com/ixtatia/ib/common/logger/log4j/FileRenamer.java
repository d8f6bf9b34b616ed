/*
 * Renames every log file in a directory whose base name contains a given name, so a log file and
 * its numbered rollover backups move to a new name together.
 */
package com.ixtatia.ib.common.logger.log4j;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;

import org.apache.commons.io.FilenameUtils;

final class FileRenamer {

    private static final IBProtocol logger = IBProtocol.getLogger(FileRenamer.class);

    private FileRenamer() {
        // hide it
    }

    /**
     * The source name is used as a regular expression, and every match in the full file name is
     * replaced; for example, with source "app" and target "run", "app.log.1" becomes "run.log.1".
     */
    static void renameSameBasenames(String sourceNameWithoutExtension, String targetNameWithoutExtension, File inDirectory) {
        final Collection<File> filesToRename = searchFilesToRename(sourceNameWithoutExtension, inDirectory);

        filesToRename.forEach(fileToRename -> {
            final String newName = fileToRename.getName().replaceAll(sourceNameWithoutExtension, targetNameWithoutExtension);
            final File renamedFile = new File(inDirectory, newName);
            doRename(fileToRename, renamedFile);
        });
    }

    /**
     * REPLACE_EXISTING overwrites a file already holding the new name; a failed move is logged as
     * a warning and not rethrown, so the other files are still renamed.
     */
    private static void doRename(File fileToRename, File newFile) {
        try {
            Files.move(fileToRename.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.warn(String.format("Could not rename file from %s to %s.", fileToRename.getAbsolutePath(), newFile.getAbsolutePath()), e);
        }
    }

    /**
     * getBaseName drops only the last extension, so "app.log.1" is tested as "app.log" and still
     * matches "app".
     */
    private static Collection<File> searchFilesToRename(String sourceNameWithoutExtension, File inDirectory) {
        return com.ixtatia.ib.common.io.Files
                .listFiles(inDirectory, ((ignoreDir, currentFilename) -> FilenameUtils.getBaseName(currentFilename).contains(sourceNameWithoutExtension)));
    }
}
