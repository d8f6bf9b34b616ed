/*
 * Precondition failure that, unlike IbBackendException, derives from IbCoreException and carries
 * an IbError; both constructors only forward to the parent, one of them with a cause.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class BackendPreconditionException extends IbCoreException {
    private static final long serialVersionUID = 1L;

    public BackendPreconditionException(final String exceptionMessage, final IbError error) {
        super(exceptionMessage, error);
    }

    public BackendPreconditionException(final String exceptionMessage, final IbError error, final Throwable t) {
        super(exceptionMessage, error, t);
    }
}
