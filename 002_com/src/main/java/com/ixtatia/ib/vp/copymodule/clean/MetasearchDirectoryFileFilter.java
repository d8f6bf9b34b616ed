package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.io.Files;

import java.io.File;
import java.util.List;

import org.apache.commons.io.filefilter.AbstractFileFilter;

/**
 * Checks, if a {@link File} is a valid parent of metadata-files.
 * <p>
 * A directory is valid, if it is not empty and its content is accepted by the
 * {@link MetadataDirectoryPolicy}. <br>
 * This file filter should only be used to filter directories!
 * <p>
 * This file filter will also deny all files that are located directly in a metasearch directory.
 */
class MetasearchDirectoryFileFilter extends AbstractFileFilter {
    
    /**
     * {@link Metadatas} object used for metadata file checks.
     */
    private final Metadatas metadatas = new Metadatas();
    
    /**
     * {@link MetadataDirectoryPolicy} used for metadata folder checks.
     */
    private final MetadataDirectoryPolicy metadataDirectoryPolicy;

    /**
     * Creates new instance of {@link MetasearchDirectoryFileFilter}.
     * @param metadataDirectoryPolicy Policy used for checking metadata folders.
     */
    MetasearchDirectoryFileFilter(MetadataDirectoryPolicy metadataDirectoryPolicy) {
        this.metadataDirectoryPolicy = metadataDirectoryPolicy;
    }
    
    /**
     * Check if <code>file</code> is a valid parent of metadata-files.
     * 
     * @param file the directory to be evaluated.
     * @return {@code true} if the directory matches filter criteria, {@code false} if not, and {@code false} if file is null.
     */
    @Override
    public boolean accept(final File file) {
        // Null is rejected before any file system call is made.
        if (file == null) {
            return false;
        }
        
        if (file.isDirectory()) {
            final List<File> content = Files.listFiles(file);
    
            // An empty directory cannot hold metadata files, so it is never accepted.
            if (content.isEmpty()) {
                return false;
            }
    
            // The policy alone decides whether the listed content may go. Non-directories skip
            // both checks and reach only the parent check below.
            if (!metadataDirectoryPolicy.accept(content)) {
                return false;
            }
        }
        
        // This also applies to directories. Anything whose parent holds a metafile is denied, so
        // entries inside a metasearch directory are never accepted.
        final File parentDir = file.getParentFile();
        
        // A file system root has no parent and passes this check.
        if (parentDir != null && metadatas.containsMetafile(parentDir)) {
            return false;
        }
        
        return true;
    }
}
