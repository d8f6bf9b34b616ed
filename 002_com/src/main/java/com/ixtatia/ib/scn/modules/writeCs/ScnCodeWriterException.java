/*
 * Core exception for scn code writing failures that carries an IbError; the three-argument
 * constructor also keeps the causing exception.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * ScnCodeWriterException indicates errors related to SCN code writing.
 */
public class ScnCodeWriterException extends IbCoreException {
    private static final long serialVersionUID = 1L;

    ScnCodeWriterException(String exceptionMessge, IbError ibError) {
        super(exceptionMessge, ibError);
    }

    ScnCodeWriterException(String exceptionMessge, IbError ibError, Exception e) {
        super(exceptionMessge, ibError, e);
    }
}
