/*
 * Tells whether a directory directly contains a metadata file named keep.txt, info.txt or
 * diba.txt. As a side effect, each info.txt or diba.txt met during the scan is first renamed to
 * keep.txt, so calling containsMetafile changes the file system.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

class Metadatas
{
    private static final IBProtocol logger = IBProtocol.getLogger(Metadatas.class);
    private final Pattern deprecatedNames = Pattern.compile("(info|diba)\\.txt");
    private final Pattern metadataFilenamePattern = Pattern.compile("(keep|info|diba)\\.txt");

    public boolean containsMetafile(File directory)
    {
        // The scan stops at the first match, so only entries reached before it are renamed.
        for (File file : Files.listFiles(directory))
        {
            if (!file.isDirectory() && isMetadataFile(file))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isMetadataFile(File file)
    {
        // If renaming fails, the original file is kept, and its name still matches the full
        // pattern, so the result is the same.
        file = renameDeprecatedMetadataFileToNewName(file);
        return doesFilenameEqualsMetadataFilename(file);
    }

    private boolean doesFilenameEqualsMetadataFilename(File file)
    {
        // matches() needs the whole name, and case counts: myinfo.txt and KEEP.TXT do not match.
        Matcher metadataFilenameMatcher = this.metadataFilenamePattern.matcher(file.getName());
        return metadataFilenameMatcher.matches();
    }

    private File renameDeprecatedMetadataFileToNewName(File originalFile)
    {
        Matcher m = this.deprecatedNames.matcher(originalFile.getName());
        if (m.matches())
        {
            return renameIntoNewMetadataFilename(originalFile);
        }
        return originalFile;
    }

    private File renameIntoNewMetadataFilename(File file)
    {
        try
        {
            return doRename(file);
        }
        catch (IOException e)
        {
            logger.warn("Could not rename old metadata file to new name (" + MetadataType.Constants.KEEP_TXT + "): " + file);
            return file;
        }
    }

    private File doRename(File file) throws IOException
    {
        File newFile = new File(file.getParent(), MetadataType.Constants.KEEP_TXT);
        // moveFile throws an IOException when keep.txt already exists, so a folder holding both
        // keep.txt and info.txt keeps both and logs a warning.
        FileUtils.moveFile(file, newFile);
        return newFile;
    }
}
