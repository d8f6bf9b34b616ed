/*
 * Checked exception for VUM service access; constructors wrap a message alone, a message with any
 * cause, or another IbCoreException.
 */
package com.ixtatia.ib.vum.services;

import com.ixtatia.ib.common.errorhandling.IbCoreException;

public class VumServiceException extends IbCoreException {

    private static final long serialVersionUID = 1L;

    public VumServiceException(String msg) {
        super(msg);
    }

    /**
     * Carries over the wrapped exception's error, or null when it has none.
     */
    public VumServiceException(String msg, IbCoreException e) {
        super(msg, e.getError().orElse(null), e);
    }
    
    public VumServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
