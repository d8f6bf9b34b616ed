/*
 * Returns true for any list, including an empty one, so this policy excludes no metadata
 * directories.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import java.io.File;
import java.util.List;

/**
 * Accepts all given directories
 */
public class AllMetadataDirectoriesPolicy implements MetadataDirectoryPolicy {

    @Override
    public boolean accept(List<File> files) {
        return true;
    }
}
