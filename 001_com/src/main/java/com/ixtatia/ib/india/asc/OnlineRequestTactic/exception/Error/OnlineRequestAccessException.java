/*
 * Checked exception carrying a message, optionally with the underlying cause, both passed straight
 * to Exception.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error;

public class OnlineRequestAccessException extends Exception {
    private static final long serialVersionUID = 1L;

    public OnlineRequestAccessException(String message) {
        super(message);


    }

    public OnlineRequestAccessException(String message, Throwable e) {
        super(message, e);

    }

}
