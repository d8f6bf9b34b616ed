/*
 * Result of an FBV clean-up; each constant has a fixed integer code that getCode returns, and the
 * two failure outcomes have negative codes.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

public enum CleanFbvResult {

    DELETED_FILES(1), 
    DELETED_NOTHING_OK(0),    // nothing deleted, space available
    COULD_NOT_DELETE_ALL_FILES(-1), 
    COULD_NOT_DETERMINE_FBVPATH(-2);
    
    private final int code;
    
    private CleanFbvResult(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
}
