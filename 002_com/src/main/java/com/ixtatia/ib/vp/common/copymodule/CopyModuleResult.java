/*
 * Bundles what a copy run produced: the FwInfos that were found, those that were missing, the
 * relative paths of the found files, and the dtl files. Three of the collections are normalized so
 * that a null argument becomes an empty collection. Getters return the same references that were
 * passed in.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.collection.Collections;

import java.io.File;
import java.util.Collection;

public class CopyModuleResult {

    private final Collection<FwInfo> existingFwInfos;
    private final Collection<FwInfo> missingFwInfos;
    private final Collection<String> relativeExistingFilePaths;
    private final Collection<File> dtlFiles;

    public CopyModuleResult(Collection<FwInfo> existingFwInfos, Collection<FwInfo> missingFwInfos,
            Collection<String> relativeExistingFilePaths, Collection<File> dtlFiles) {
        this.existingFwInfos = makeNonNull(existingFwInfos);
        this.missingFwInfos = makeNonNull(missingFwInfos);
        this.relativeExistingFilePaths = makeNonNull(relativeExistingFilePaths);
        // Unlike the other three, dtlFiles is stored as given, so getDtlFiles can return null.
        this.dtlFiles = dtlFiles;
    }

    /**
     * Generic, so one helper serves both the FwInfo and the String collections; a non-null
     * argument is returned as is, not copied.
     */
    private <T> Collection<T> makeNonNull(Collection<T> nullableList) {
        if (nullableList == null) {
            return Collections.emptyList();
        } else {
            return nullableList;
        }
    }

    /**
     * @return all flashfiles addressable via {@link FwInfo} that could be found in a search path.
     */
    public Collection<FwInfo> getExistingFwInfos() {
        return existingFwInfos;
    }

    /**
     * @return the flashfiles which could not be found in a search path.
     */
    public Collection<FwInfo> getMissingFwInfos() {
        return missingFwInfos;
    }

    public Collection<String> getRelativeExistingFilePaths() {
        return relativeExistingFilePaths;
    }

    @Override
    public String toString() {
        return "CopyModuleResult [existingFwInfos=" + existingFwInfos + ", missingFwInfos=" + missingFwInfos
                + ", relativeExistingFilePaths=" + relativeExistingFilePaths + ", dtlFiles=" + dtlFiles + "]";
    }

    public Collection<File> getDtlFiles() {
        return dtlFiles;
    }
}
