/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.ixtatia.ib.vp.util.finlog;

public class FinlogMatcherException extends Exception {

    public FinlogMatcherException(String message) {
        super(message);
    }
}
