package com.ixtatia.ib.infrastructure.ascc.exception;

/**
 * Exception to be thrown if IbAscc online couldn't be initialized.
 */
public class IbAsccOnlineInitializationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param msg
     *            Message of the thrown exception.
     */
    public IbAsccOnlineInitializationException(final String msg) {
        // Checked, unlike IbAsccInitializationException, so callers must catch or declare it.
        super(msg);
    }

    /**
     * @param e
     *            Originally thrown exception.
     */
    public IbAsccOnlineInitializationException(final Exception e) {
        // The cause's toString becomes the message.
        super(e);
    }

}
