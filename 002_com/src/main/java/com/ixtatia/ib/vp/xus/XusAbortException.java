package com.ixtatia.ib.vp.xus;

/**
 * Abort the overall aquisition process.
 */
class XusAbortException extends Exception {

    /**
     * This is a checked exception, so callers must catch or declare it.
     */
    XusAbortException(String message) {
        super(message);
    }
}
