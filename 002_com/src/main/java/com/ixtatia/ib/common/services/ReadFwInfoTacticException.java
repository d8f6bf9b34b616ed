package com.ixtatia.ib.common.services;

/**
 * <code>Exception</code> representing problems with the running {@link ReadFwInfoTactic}.
 *
 */
class ReadFwInfoTacticException extends Exception {

    /**
     * Carries only the wrapped cause; no message of its own is set.
     */
    ReadFwInfoTacticException(Exception cause) {
        super(cause);
    }
}
