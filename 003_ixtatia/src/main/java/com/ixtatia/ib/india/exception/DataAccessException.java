/*
 * Checked exception type that carries a message and, optionally, a wrapped exception, and passes
 * both on to IbCoreException.
 */
package com.ixtatia.ib.india.exception;

import com.ixtatia.ib.common.errorhandling.IbCoreException;

/**
 * Checked exception for a failed read or write of data in INDIA, raised by the access layers above
 * the atom lookup. IndiaException and its subclasses extend it, and as an IbCoreException it
 * reaches the callers that handle core errors.
 */
public class DataAccessException extends IbCoreException {

    /**
     * Fixed serial version for Java serialization of the exception.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Message
     */
    public DataAccessException(final String message) {
        super(message);
    }

    /**
     * @param message   Message
     * @param throwable Wrapped exception
     */
    public DataAccessException(final String message, final Throwable throwable) {
        // Hands the wrapped exception on to IbCoreException together with the message.
        super(message, throwable);
    }
}
