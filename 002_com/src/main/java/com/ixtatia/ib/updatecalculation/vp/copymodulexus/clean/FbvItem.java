/*
 * One deletable FBV item: the directory holding a metadata file, with its age read from that file
 * and its size from the whole directory. remove deletes the directory and then hands its parent to
 * UpwardEmptyFolderCleaner.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.UpwardEmptyFolderCleaner;
import com.ixtatia.ib.common.time.DateUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

class FbvItem implements Item {
    private final File directory;
    private final File metadataFile;
    private final long size;

    FbvItem(File metadataFile) {
        // Size is measured once here, so later changes in the directory are not reflected in
        // getSize.
        this.size = Files.getSize(metadataFile.getParentFile());
        this.directory = metadataFile.getParentFile();
        this.metadataFile = metadataFile;
    }

    @Override
    public long getLastModified() {
        return metadataFile.lastModified();
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void remove() throws CleanUpException {
        // The parent is captured before the directory is deleted so the upward cleanup can start
        // from it.
        File parent = directory.getParentFile();
        try {
            FileUtils.cleanDirectory(directory);
            // Fully qualified because the imported Files is a different class.
            java.nio.file.Files.delete(directory.toPath());
        } catch (IOException e) {
            throw new CleanUpException("Could not delete " + directory.getAbsolutePath(), e);
        }
        UpwardEmptyFolderCleaner upwardEmtpyFolderCleaner = new UpwardEmptyFolderCleaner();
        upwardEmtpyFolderCleaner.upwardDeleteIfEmpty(parent);
    }

    @Override
    public String toString() {
        return "CleanableMetafileItem{" +
                "directory=" + directory +
                ", metadataFile=" + metadataFile +
                (metadataFile.exists() ? ", lastModified=" + DateUtils.toDateString(metadataFile.lastModified()) : "") +
                ", size=" + size +
                '}';
    }

    public File getDirectory() {
        return directory;
    }
}
