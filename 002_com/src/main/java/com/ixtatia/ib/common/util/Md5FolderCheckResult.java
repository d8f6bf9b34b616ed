package com.ixtatia.ib.common.util;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Wrapper for the result of a Md5FolderCheck operation. Notice that this might
 * be also a successful check, with no wrong files...
 */
public class Md5FolderCheckResult {
    private final List<File> mismatches;

    /**
     * @param mismatches
     *            the list of files which mismatch the original md5
     *            representation (or other constraints). Can be empty (which does
     *            not mean an error) or NULL
     */
    public Md5FolderCheckResult(List<File> mismatches) {
        // Null is replaced by an empty list, so neither getter ever returns or touches null. A
        // non-null list is stored as given, not copied, so later caller changes show through.
        this.mismatches = (mismatches == null ? Collections.<File>emptyList() : mismatches);
    }

    public List<File> getMismatches() {
        return mismatches;
    }

    /**
     * False means the check passed; this is not an error state.
     */
    public boolean hasMismatches() {
        return !mismatches.isEmpty();
    }

    @Override
    public String toString() {
        return "Md5FolderCheckResult [mismatches=" + mismatches + "]";
    }

}
