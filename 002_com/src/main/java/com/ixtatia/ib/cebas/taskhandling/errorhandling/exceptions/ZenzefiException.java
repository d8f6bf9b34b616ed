/*
 * Message-only subclass of IbCoreException with no state of its own; the constructor just forwards
 * the message.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions;

import com.ixtatia.ib.common.errorhandling.IbCoreException;

public class ZenzefiException extends IbCoreException {

    private static final long serialVersionUID = 1L;

    public ZenzefiException(String message) {
        super(message);
    }
}
