/*
 * Represents one metadata directory in the FBV as a removable item. Its size is the size of the
 * directory holding the metadata file, measured once at construction. Its age is read live from
 * the metadata file's modification time. Removal deletes the whole directory and then passes its
 * former parent to an upward empty-folder cleaner.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.UpwardEmtpyFolderCleaner;
import com.ixtatia.ib.common.time.DateUtils;
import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FbvItem implements Item {
    private final File directory;
    private final File metadataFile;

    private final long size;

    /**
     * @param metadataFile A *.txt file within the metadata directory;
     */
    public FbvItem(final File metadataFile) {
        // The size is captured here and never refreshed, so files added to the directory later do
        // not count toward cleanup totals.
        this.size = Files.getSize(metadataFile.getParentFile());
        this.directory = metadataFile.getParentFile();
        this.metadataFile = metadataFile;
    }

    public File getDirectory() {
        return directory;
    }

    public String getMetadataFileContent() throws IOException {
        return com.google.common.io.Files.toString(metadataFile, Charsets.ISO_8859_1);
    }

    @Override
    public long getLastModified() {
        // Read on every call, so resetting the metadata file's timestamp, as
        // MetadataType.createOrUpdateFile does, changes how old the item looks to the collector.
        return metadataFile.lastModified();
    }

    @Override
    public long getSize() {
        return size;
    }
    
    @Override
    public void remove() throws CleanUpException {        
        // The parent is captured before deletion so it can still be handed to the empty-folder
        // cleaner afterwards.
        File parent = directory.getParentFile();
        try {
            // The directory is emptied first because Files.delete fails on a non-empty directory.
            // Either failure becomes a CleanUpException, and the parent cleanup is then skipped.
            FileUtils.cleanDirectory(directory);
            java.nio.file.Files.delete(directory.toPath());
        } catch (IOException e) {
            throw new CleanUpException("Could not delete " + directory.getAbsolutePath(), e);
        }
        UpwardEmtpyFolderCleaner upwardEmtpyFolderCleaner = new UpwardEmtpyFolderCleaner();
        // Runs only after the directory itself is gone, starting at its former parent with a
        // pattern that matches names of three or four digits.
        upwardEmtpyFolderCleaner.upwardDeleteIfEmpty(parent, "[0-9]{3,4}");
    }
    
    @Override
    public String toString() {
        return new StringBuilder("CleanableMetafileItem{")
                .append("directory=")
                .append(directory)
                .append(", metadataFile=")
                .append(metadataFile)
                .append(", lastModified=")
                .append(DateUtils.convertToDateString(metadataFile.lastModified()))
                .append(", size=")
                .append(size)
                .append('}').toString();
    }
}
