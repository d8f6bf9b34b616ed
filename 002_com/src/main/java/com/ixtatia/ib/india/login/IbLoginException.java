/*
 * Checked exception for login failures; only this package can attach a message and cause.
 */
package com.ixtatia.ib.india.login;

public class IbLoginException extends Exception {

    private static final long serialVersionUID = 1L;

    public IbLoginException() {
    }

    IbLoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
