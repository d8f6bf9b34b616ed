package com.ixtatia.ib.vp.common.copymodule;

/**
 * Outcome of an FBV cleanup. Each value carries a numeric code, and codes below zero are errors.
 */
public enum CleanFbvResult {

    /**
     * Successfully cleaned the FBV by deleting files.
     */
    DELETED_FILES(1),

    /**
     * All good but there was nothing to delete.
     */
    DELETED_NOTHING_OK(0),

    /**
     * The FBV cleanup process could not delete all files.
     */
    COULD_NOT_DELETE_ALL_FILES(-1),

    /**
     * Error: the cleanup could not work out where the FBV lives.
     */
    COULD_NOT_DETERMINE_FBVPATH(-2);

    private final int code;

    private CleanFbvResult(int code) {
        this.code = code;
    }

    /**
     * @return the numeric code of this result; negative values denote errors.
     */
    public int getCode() {
        return code;
    }

}
