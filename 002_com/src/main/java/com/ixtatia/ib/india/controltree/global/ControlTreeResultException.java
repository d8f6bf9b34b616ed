package com.ixtatia.ib.india.controltree.global;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

/**
 * Thrown if a global callback returns a fail reason result or fails with an unhandled exception.
 * 
 */
public class ControlTreeResultException extends IbCoreException{
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the failing tree's result, so callers can read its result type and tree identifier;
	 * for unhandled exceptions it also carries the throwable.
	 */
	private final ControlTreeResult controlTreeResult;

    public ControlTreeResultException( String message, IbError ibError, ControlTreeResult controlTreeResult ) {
        super( message, ibError );
        this.controlTreeResult = controlTreeResult;
    }

    public ControlTreeResult getControlTreeResult() {
        return controlTreeResult;
    }
}
