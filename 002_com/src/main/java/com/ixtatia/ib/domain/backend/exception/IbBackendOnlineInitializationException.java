/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package com.ixtatia.ib.domain.backend.exception;

public class IbBackendOnlineInitializationException extends Exception {
    private static final long serialVersionUID = 1L;
    public IbBackendOnlineInitializationException(String msg) {
        super(msg);
    }
}
