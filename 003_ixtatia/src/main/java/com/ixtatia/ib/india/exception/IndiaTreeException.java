package com.ixtatia.ib.india.exception;

/**
 * Wraps a failure from a diagnosis tree's exception handling, always together with its cause.
 */
public class IndiaTreeException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message   Message
     * @param throwable Wrapped exception
     */
    public IndiaTreeException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
