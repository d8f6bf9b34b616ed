/*
 * Wraps failures from EcuBlService as IbCoreException, with or without a cause.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.errorhandling.IbCoreException;

/**
 * {@link IbCoreException} wrapper for {@link EcuBlService}.
 */
public class EcuBlServiceException extends IbCoreException {
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     */
    public EcuBlServiceException(String msg) {
        super(msg);
    }

    public EcuBlServiceException(String msg, IbCoreException e) {
        // Carries over the wrapped exception's error, or null when it has none, together with the
        // exception itself as cause.
        super(msg,e.getError().orElse(null),e);
    }

    public EcuBlServiceException(String message, Throwable cause) {
        super(message, cause);
    }

}
