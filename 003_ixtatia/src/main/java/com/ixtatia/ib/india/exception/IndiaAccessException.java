package com.ixtatia.ib.india.exception;

/**
 * Checked exception for failed atom access, for example when a node is found neither as a Selector
 * nor as a StringValue.
 */
public class IndiaAccessException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message Message
     */
    public IndiaAccessException(final String message) {
        super(message);
    }

    /**
     * @param message   Message
     * @param throwable Wrapped exception
     */
    public IndiaAccessException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
