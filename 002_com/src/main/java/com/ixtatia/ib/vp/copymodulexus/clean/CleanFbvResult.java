package com.ixtatia.ib.vp.copymodulexus.clean;

/**
 * Possible results of a fbv clean up, each with an int code.
 */
public enum CleanFbvResult {

    /**
     * Clean up done and files were deleted.
     */
    DELETED_FILES(1),

    /**
     * Clean up done, but nothing was deleted, but no problems occured.
     */
    DELETED_NOTHING_OK(0),

    /**
     * Clean up failed, because not all files could be deleted.
     */
    COULD_NOT_DELETE_ALL_FILES(-1),

    /**
     * Clean up failed, because the fbvpath could not be determined.
     */
    COULD_NOT_DETERMINE_FBVPATH(-2);

    /**
     * Positive means files were deleted, zero means nothing was deleted without problems, and
     * negative codes are failures.
     */
    private final int code;

    private CleanFbvResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
