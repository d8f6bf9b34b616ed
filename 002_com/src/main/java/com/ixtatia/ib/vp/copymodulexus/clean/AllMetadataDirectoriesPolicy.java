package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;

import java.io.File;
import java.util.List;

public class AllMetadataDirectoriesPolicy implements MetadataDirectoryPolicy {
    
    /**
     * @return Independent of the list of files in the directory always true 
     *         which means that the directory may be deleted. 
     */
    @Override
    public boolean accept(List<File> metadataDirectoryContent) {
        // Content is never inspected, so every metadata directory, empty or not, may be deleted.
        return true;
    }
}
