/*
 * Cleanable item made of a metadata file and the directory holding it. Its age is the file's
 * modification time and its size is the directory's size. remove deletes the whole directory, then
 * lets UpwardEmptyFolderCleaner delete ancestors left empty.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.UpwardEmptyFolderCleaner;
import com.ixtatia.ib.common.time.DateUtils;
import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FbvItem implements Item
{
    private final File directory;
    private final File metadataFile;
    private final long size;

    public FbvItem(File metadataFile)
    {
        // Size is measured once here, so getSize does not reflect later changes inside the
        // directory.
        this.size = Files.getSize(metadataFile.getParentFile());
        this.directory = metadataFile.getParentFile();
        this.metadataFile = metadataFile;
    }

    public File getDirectory()
    {
        return directory;
    }

    public String getMetadataFileContent() throws IOException
    {
        return com.google.common.io.Files.toString(metadataFile, Charsets.ISO_8859_1);
    }

    /**
     * @return last modified date of item
     */
    @Override
    public long getLastModified()
    {
        // java.io.File reports 0 for a missing file, which sorts such an item as the oldest.
        return metadataFile.lastModified();
    }

    /**
     * @return Size of folder that has metadatafile in bytes
     */
    @Override
    public long getSize()
    {
        return this.size;
    }

    @Override
    public void remove() throws CleanUpException
    {
        // The parent is captured before deletion, as the start point for the upward cleanup.
        File parent = this.directory.getParentFile();

        try
        {
            // Files.delete refuses a non-empty directory, so its contents are cleared first.
            FileUtils.cleanDirectory(this.directory);
            java.nio.file.Files.delete(this.directory.toPath());
        }
        catch (IOException e)
        {
            // On failure the upward cleanup is skipped.
            throw new CleanUpException("Could not delete " + this.directory.getAbsolutePath(), e);
        }

        UpwardEmptyFolderCleaner upwardEmtpyFolderCleaner = new UpwardEmptyFolderCleaner();
        upwardEmtpyFolderCleaner.upwardDeleteIfEmpty(parent);
    }

    @Override
    public String toString()
    {
        return "CleanableMetafileItem{" +
                "directory=" + directory +
                ", metadataFile=" + metadataFile +
                ", lastModified=" + DateUtils.toDateString(metadataFile.lastModified()) +
                ", size=" + size +
                '}';
    }
}
