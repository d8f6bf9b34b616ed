/*
 * Checked exception that carries only a message and no cause.
 */
package com.ixtatia.ib.common.errorhandling;

public class AuthoringCallbackAbortException extends Exception {
    public AuthoringCallbackAbortException(String msg) {
        super(msg);
    }
}
