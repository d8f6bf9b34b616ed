/*
 * Recognizes metadata files in a directory and, as a side effect of checking, renames legacy
 * info.txt or diba.txt files to keep.txt. containsMetafile asks isMetadataFile about each plain
 * file. isMetadataFile first renames a legacy name, then tests the resulting name against keep,
 * info or diba.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public class Metadatas {

    private static final IBProtocol logger = IBProtocol.getLogger(Metadatas.class);

    public boolean containsMetafile(File directory) {
        for (File file : Files.listFiles(directory)) {
            if (!file.isDirectory() && isMetadataFile(file)) {
                // Returns at the first match, so legacy files later in the listing are not renamed
                // by this call.
                return true;
            }
        }
        return false;
    }

    public boolean isMetadataFile(File file) {
        // This call is not read-only: info.txt or diba.txt is moved to keep.txt before the name
        // test.
        file = renameDeprecatedMetadataFileToNewName(file);
        return doesFilenameEqualsMetadataFilename(file);
    }

    public boolean doesFilenameEqualsMetadataFilename(File file) {
        Pattern metadataFilenamePattern = Pattern.compile("(keep|info|diba)\\.txt");
        Matcher metadataFilenameMatcher = metadataFilenamePattern.matcher(file.getName());
        // matches() requires the whole name to match, so backup_keep.txt and Keep.txt are both
        // rejected.
        return metadataFilenameMatcher.matches();
    }

    public File renameDeprecatedMetadataFileToNewName(File file) {
        Pattern pattern = Pattern.compile("(info|diba)\\.txt");
        Matcher matcher = pattern.matcher(file.getName());

        if (matcher.matches()) {
            return renameIntoNewMetadataFilename(file);
        } else {
            return file;
        }
    }

    public File renameIntoNewMetadataFilename(File file) {
        try {
            return doRename(file);
        } catch (IOException e) {
            logger.warn("Could not rename old metadata file to new name (keep.txt): " + file);
            // Returning the original file keeps the check working, because info.txt and diba.txt
            // still pass the name test.
            return file;
        }
    }

    public File doRename(File file) throws IOException {
        File newFile = new File(file.getParent(), "keep.txt");
        // moveFile throws an IOException when keep.txt already exists, for example in a directory
        // holding both names. The legacy file then stays where it is.
        FileUtils.moveFile(file, newFile);
        return newFile;
    }
}
