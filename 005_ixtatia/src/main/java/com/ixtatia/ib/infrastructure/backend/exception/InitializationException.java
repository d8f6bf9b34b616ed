package com.ixtatia.ib.infrastructure.backend.exception;

/**
 * Use this exception to indicate a serious initialization problem.
 */
public class InitializationException extends RuntimeException {

    /**
     * The exception's serial number.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it can pass through interface methods that declare no checked exceptions.
     */
    public InitializationException(Exception e) {
        super(e);
    }
}
