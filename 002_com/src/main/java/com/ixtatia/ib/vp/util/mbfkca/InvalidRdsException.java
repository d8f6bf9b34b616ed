/*
 * Checked exception that only wraps another exception as its cause.
 */
package com.ixtatia.ib.vp.util.mbfkca;

public class InvalidRdsException extends Exception {
    public InvalidRdsException(Exception e) {
        super(e);
    }
}
