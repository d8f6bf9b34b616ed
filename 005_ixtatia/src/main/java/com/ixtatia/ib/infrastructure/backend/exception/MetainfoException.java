/*
 * Checked exception for metainfo failures, carrying an optional message or cause, each passed
 * straight to the Exception constructors.
 */
package com.ixtatia.ib.infrastructure.backend.exception;

public class MetainfoException extends Exception {

    private static final long serialVersionUID = 1L;

    public MetainfoException() {
        super();
    }

    public MetainfoException(final String message) {
        super(message);
    }

    public MetainfoException(final Throwable cause) {
        super(cause);
    }

}
