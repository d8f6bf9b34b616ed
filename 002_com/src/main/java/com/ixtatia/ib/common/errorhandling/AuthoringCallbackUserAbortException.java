/*
 * Checked exception with a message only; it sets no cause.
 */
package com.ixtatia.ib.common.errorhandling;

public class AuthoringCallbackUserAbortException extends Exception {
    public AuthoringCallbackUserAbortException(String msg) {
        super(msg);
    }
}
