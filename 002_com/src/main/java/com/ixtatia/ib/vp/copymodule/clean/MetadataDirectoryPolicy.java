package com.ixtatia.ib.vp.copymodule.clean;

import java.io.File;
import java.util.List;

/**
 * Called with candidate directories; returning false keeps their metadata files out of the
 * cleanup.
 */
@FunctionalInterface
public interface MetadataDirectoryPolicy {
    /**
     * Used for accepting metadata directories based on their parent dirs.
     *
     * @param metadataDirs list of potential metadatadirs
     * @return true, if directories that exist and are valid shall be accepted
     */
    boolean accept(List<File> metadataDirs);
}
