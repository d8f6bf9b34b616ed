package com.ixtatia.ib.common.util;

/**
 * This class simplifies the rethrowing of CheckedException in Java 8 {@code Callable}s.
 */
public class CheckedExceptionWrapper extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /* Constructor Exception hiding */
    public CheckedExceptionWrapper(Throwable thr) {
        super(thr);
    }

    /* Allows rethrowing of the original CheckedException */
    public <T extends Exception> CheckedExceptionWrapper rethrow() throws T {
        // The cause is thrown as whatever checked type T the caller declares, so a caller can
        // write "throw w.rethrow()".
        throw (T) getCause();
    }
}
