package com.ixtatia.ib.vp.util;

/**
 * An exception to notify, that an expected section of a file was not found in
 * it.
 */
public class SectionNotFoundException extends Exception {

    /**
     * Checked, so code reading a file must handle a missing section.
     */
    public SectionNotFoundException(String message) {
        super(message);
    }

}
