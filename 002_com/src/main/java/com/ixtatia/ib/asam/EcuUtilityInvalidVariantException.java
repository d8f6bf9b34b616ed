/*
 * Reports an invalid ECU variant as an EcuUtilityException subtype. The message, IbError and cause
 * are passed through unchanged to the superclass.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;

public class EcuUtilityInvalidVariantException extends EcuUtilityException {

    private static final long serialVersionUID = 1L;

    public EcuUtilityInvalidVariantException(String exceptionMessage, IbError ibError, Throwable ex) {
        super(exceptionMessage, ibError, ex);
    }
}
