/*
 * Checked exception raised when removing a cleanup item fails, keeping the underlying cause.
 */
package com.ixtatia.ib.vp.copymodule.clean;

public class CleanUpException extends Exception {
    public CleanUpException(String message, Throwable cause) {
        super(message, cause);
    }
}
