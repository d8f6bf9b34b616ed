package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;

import java.io.File;
import java.util.List;

/**
 * Metadata directory policy that allows deleting all metadata directories.
 */
public class AllMetadataDirectoriesPolicy implements MetadataDirectoryPolicy {
    
    /**
     * @return Independent of the list of files in the directory always returns true 
     *         which means that the directory may be deleted. 
     */
    @Override
    public boolean accept(List<File> metadataDirectoryContent) {
        // The list is never read, so an empty or even null list is accepted as well.
        return true;
    }
}
