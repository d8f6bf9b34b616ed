/*
 * Checked wrapper that turns an IbCoreException into the error type thrown by synchronous
 * executeSync.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck.sync;

import com.ixtatia.ib.common.errorhandling.IbCoreException;

public class PubCommErrorCheckException extends IbCoreException {
    private static final long serialVersionUID = 1L;

    public PubCommErrorCheckException(final IbCoreException e) {
        super(e);
    }
    
}
