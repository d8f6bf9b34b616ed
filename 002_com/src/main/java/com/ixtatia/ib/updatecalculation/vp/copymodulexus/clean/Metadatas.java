/*
 * Decides whether a directory directly contains a metadata file, renaming deprecated info.txt or
 * diba.txt files to keep.txt while checking. Because of that rename, the check changes files on
 * disk.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

class Metadatas {

    private static final IBProtocol logger = IBProtocol.getLogger(Metadatas.class);

    /**
     * Subdirectories are skipped and the scan stops at the first match, so at most one deprecated
     * file is renamed per call.
     */
    public boolean containsMetafile(File directory) {
        for (File file : Files.listFiles(directory)) {
            if (file.isDirectory()) {
                continue;
            }

            if(isMetadataFile(file)) {
                return true;
            }
        }
        return false;
    }

    private boolean isMetadataFile(File file) {
        file = renameDeprecatedMetadataFileToNewName(file);
        return doesFilenameEqualsMetadataFilename(file);
    }

    private boolean doesFilenameEqualsMetadataFilename(File file) {
        // matches() needs the whole name to fit, so info.txt counts but info.txt.bak does not.
        Pattern metadataFilenamePattern = Pattern.compile("(keep|info|diba)\\." + "txt");
        Matcher metadataFilenameMatcher = metadataFilenamePattern.matcher(file.getName());
        return metadataFilenameMatcher.matches();
    }

    /**
     * Renames a deprecated metadata file (info.txt or diba.txt) to keep.txt
     */
    private File renameDeprecatedMetadataFileToNewName(File originalFile) {
        Pattern p = Pattern.compile("(info|diba)\\." + "txt");
        Matcher m = p.matcher(originalFile.getName());
        if (m.matches()) {
            return renameIntoNewMetadataFilename(originalFile);
        }
        return originalFile;
    }

    /**
     * If the move fails, for example because keep.txt already exists, the old file is returned and
     * still counts as metadata.
     */
    private File renameIntoNewMetadataFilename(File file) {
        try {
            return doRename(file);
        } catch (IOException e) {
            logger.warn( "Could not rename old metadata file to new name (keep.txt): " + file, e);
        }
        return file;
    }

    private File doRename(File file) throws IOException {
        File newFile = new File(file.getParent(), MetadataType.Constants.KEEP_TXT);
        FileUtils.moveFile(file, newFile);
        return newFile;
    }
}
