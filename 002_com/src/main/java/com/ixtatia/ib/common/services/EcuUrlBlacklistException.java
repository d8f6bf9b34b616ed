package com.ixtatia.ib.common.services;

/**
 * Fired up whenever an attempt to connect to a blacklisted ECU is made.
 */
public class EcuUrlBlacklistException extends Exception {

    /**
     * Checked exception, so callers must catch or declare it.
     */
    private static final long serialVersionUID = 1L;

    public EcuUrlBlacklistException(final String message) {
        super(message);
    }

}
