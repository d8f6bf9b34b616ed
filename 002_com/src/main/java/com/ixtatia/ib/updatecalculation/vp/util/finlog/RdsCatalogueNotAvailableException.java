/*
 * Checked exception that carries an XusErrorCode alongside its message. Its constructor is
 * package-private, so only classes in this package create it, and callers read the code through
 * getRdsErrorCode.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;

public class RdsCatalogueNotAvailableException extends Exception {
    private static final long serialVersionUID = 1L;
    private final XusErrorCode rdsErrorCode;

    RdsCatalogueNotAvailableException(String message, XusErrorCode rdsErrorCode) {
        super(message);
        this.rdsErrorCode = rdsErrorCode;
    }

    public XusErrorCode getRdsErrorCode() {
        return rdsErrorCode;
    }
}
