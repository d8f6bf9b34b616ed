/*
 * Exception for diagnostic access failures that carries an IbError and, when one is known, the
 * MCDError behind it. That MCDError is either passed in directly or taken from an MCDException
 * cause.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDError;
import asam.d.MCDException;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

import java.util.Optional;

public class AsamAccessException extends IbCoreException {
    private static final long serialVersionUID = 1L;
    /**
     * Null when no MCDError is known; getMcdError exposes it as an Optional.
     */
    private final MCDError optMcdError;

    public AsamAccessException(String exceptionMessage, IbError ibError, MCDError error) {
        super(exceptionMessage, ibError);
        this.optMcdError = error;
    }

    public AsamAccessException(String exceptionMessage, IbError error) {
        super(exceptionMessage, error);
        this.optMcdError = null;
    }

    public AsamAccessException(String exceptionMessage, IbError error, Throwable cause) {
        super(exceptionMessage, error, cause);
        // Only an MCDException cause yields an MCDError; any other cause, or none, leaves
        // getMcdError empty.
        this.optMcdError = extractMcdError(cause);
    }

    public Optional<MCDError> getMcdError() {
        return Optional.ofNullable(optMcdError);
    }

    private MCDError extractMcdError(Throwable cause) {
        if (cause instanceof MCDException) {
            MCDException e = (MCDException) cause;
            return e.getError();
        }
        return null;
    }
}
