package com.ixtatia.ib.infrastructure.ascc.exception;

/**
 * Exception to be thrown if IbAscc couldn't be initialized.
 */
public class IbAsccInitializationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            Originally thrown exception.
     */
    public IbAsccInitializationException(final Exception e) {
        // Unchecked, so callers need not declare it. The cause's toString becomes the message.
        super(e);
    }

}
