/*
 * Marks a bad-gateway failure as its own AsamAccessException subtype without adding state. Its
 * constructors pass the message and IbError through, together with either an ASAM MCDError or any
 * Throwable cause.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDError;

import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * <p>Exception thrown by Asam_Access library,
 * mostly independent from specific ASAM implementation</p>
 *
 *
 */
public class AsamAccessBadGatewayException extends AsamAccessException {

    private static final long serialVersionUID = -9161641543359152121L;

    public AsamAccessBadGatewayException(String exceptionMessage, IbError ibError, MCDError error) {
        super(exceptionMessage, ibError, error);
    }

    public AsamAccessBadGatewayException(String exceptionMessage, IbError ibError,
                                         Throwable e) {
        super(exceptionMessage, ibError, e);
    }
}
