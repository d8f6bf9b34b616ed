/*
 * Checked exception for ping failures, built from either a message or a wrapped exception.
 */
package com.ixtatia.ib.india.ping;

/**
 * General Exception for ping
 * 
 */

public class PingException extends Exception {

    public PingException(final Exception e) {
        super(e);
    }
    
    public PingException(final String message) {
        super(message);
    }

}
