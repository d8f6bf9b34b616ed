package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * The {@link EcuContextException} is used, if there is some problem with the building of the {@link EcuContext}
 *
 */
public class EcuContextException extends IbCoreException {
    /**
     * Exceptions are Serializable, so a fixed version id keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param exceptionMessage message containing the exception context
     * @param ibError          the error of the exception
     */
    public EcuContextException(String exceptionMessage, IbError ibError) {
        // Message and error are passed unchanged to IbCoreException.
        super(exceptionMessage, ibError);
    }

    /**
     * Constructor.
     *
     * @param exceptionMessage message containing the exception context
     * @param ibError          the error of the exception
     * @param e                original exception that should be wrapped
     */
    public EcuContextException(String exceptionMessage, IbError ibError, Exception e) {
        // The cause is kept so the original stack trace is preserved.
        super(exceptionMessage, ibError, e);
    }
}
