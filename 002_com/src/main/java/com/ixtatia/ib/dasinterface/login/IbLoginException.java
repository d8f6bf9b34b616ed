package com.ixtatia.ib.dasinterface.login;

/**
 * Login Exception is any kind of unexpected exception in IbLoginAsync
 */
public class IbLoginException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Public no-argument form, carrying no message and no cause.
     */
    public IbLoginException() {
        super();
    }

    /**
     * IbLoginException is an unexpected exception - includes a short message and
     * nested source exception for info
     */
    IbLoginException(String message, Throwable cause) {
        super(message, cause);
    }

}
