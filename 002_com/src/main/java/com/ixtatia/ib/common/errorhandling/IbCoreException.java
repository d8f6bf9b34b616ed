/*
 * Abstract checked exception base that may carry an IbError and a flag telling whether the error
 * was already presented. Every constructor resets the flag to false, so it must be set again after
 * wrapping.
 */
package com.ixtatia.ib.common.errorhandling;

import java.util.Optional;

public abstract class IbCoreException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so the error is dropped when the exception is serialized, and getError then
     * yields an empty Optional.
     */
    private final transient IbError error;
    private boolean alreadyPresented;

    public IbCoreException(String exceptionMessage) {
        super(exceptionMessage);
        this.error = null;
        this.alreadyPresented = false;
    }

    public IbCoreException(String exceptionMessage, Throwable cause) {
        super(exceptionMessage, cause);
        this.error = null;
        this.alreadyPresented = false;
    }

    public IbCoreException(String exceptionMessage, IbError error) {
        super(exceptionMessage);
        this.error = error;
        this.alreadyPresented = false;
    }

    public IbCoreException(String exceptionMessage, IbError error, Throwable cause) {
        super(exceptionMessage, cause);
        this.error = error;
        this.alreadyPresented = false;
    }

    /**
     * Wraps another core exception as its cause, copying its message and error but not its
     * presented flag.
     */
    public IbCoreException(IbCoreException e) {
        super(e.getMessage(), e);
        this.error = e.getError().orElse(null);
        this.alreadyPresented = false;
    }

    public Optional<IbError> getError() {
        return Optional.ofNullable(this.error);
    }

    public boolean isAlreadyPresented() {
        return this.alreadyPresented;
    }

    public void setAlreadyPresented(boolean alreadyPresented) {
        this.alreadyPresented = alreadyPresented;
    }
}
