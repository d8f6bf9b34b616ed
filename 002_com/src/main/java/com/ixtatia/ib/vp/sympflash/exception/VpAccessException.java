/*
 * Exception type that hands a message and an IbError, and optionally a triggering exception,
 * straight to the IbCoreException constructors.
 */
package com.ixtatia.ib.vp.sympflash.exception;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * Thrown when calls to VP server fail.
 */
public class VpAccessException extends IbCoreException {

    public VpAccessException(String exceptionMessage, IbError error) {
        super(exceptionMessage, error);
    }
    
    /**
     * This variant also passes the triggering exception up to the superclass.
     */
    public VpAccessException(String message, IbError ibError, Exception e) {
        super(message, ibError, e);
    }

}
