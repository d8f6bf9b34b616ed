/*
 * Checked exception for a precondition check that could not produce a result; the executor turns
 * it into an UNKNOWN_IGNORE result instead of failing the whole run.
 */
package com.ixtatia.ib.common.precondition;

public class PreconditionCheckException extends Exception {

    private static final long serialVersionUID = 4981539449227506265L;

    public PreconditionCheckException() {
        super();
    }

    public PreconditionCheckException(String message, Throwable cause) {
        super(message, cause);
    }

    public PreconditionCheckException(String message) {
        super(message);
    }

    public PreconditionCheckException(Throwable cause) {
        super(cause);
    }
}
