package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;

public class XusWebServiceException extends Exception {
    /**
     * Fixed at construction. It is a best guess at the cause, so callers may branch on it.
     */
    private final XusErrorCode guessedReason;

    public XusWebServiceException(final String message, XusErrorCode guessedReason) {
        super(message);
        this.guessedReason = guessedReason;
    }

    /**
     * Protected, so only this package and subclasses can build the exception with a cause attached.
     */
    protected XusWebServiceException(final String message, final Throwable cause, XusErrorCode guessedReason) {
        super(message, cause);
        this.guessedReason = guessedReason;
    }

    /**
     * Returns the guessed root-cause of this exception.
     */
    public XusErrorCode getGuessedReason() {
        return guessedReason;
    }
}
