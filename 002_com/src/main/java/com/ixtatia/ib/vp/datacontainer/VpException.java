/*
 * Exception for VP failures; each constructor hands the message and IbError to IbCoreException,
 * and the three-argument form also keeps the causing throwable.
 */
package com.ixtatia.ib.vp.datacontainer;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * represents an exception during VP
 */
public class VpException extends IbCoreException {

    public VpException(final String exceptionMessageP, final IbError errorP, final Throwable causeP) {
        super(exceptionMessageP, errorP, causeP);
    }

    public VpException(final String exceptionMessageP, final IbError errorP) {
        super(exceptionMessageP, errorP);
    }

}
