package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/** The responsibility of this exception is to map a CopyModuleException representing business errors to an
    IbCoreException. */
public class IbCoreCopyModuleException extends IbCoreException {

    private static final long serialVersionUID = 1L;

    public IbCoreCopyModuleException(IbError ibError, String message, Throwable cause) {
        // The argument order differs: this constructor takes the error first, the super
        // constructor takes the message first.
        super(message, ibError, cause);
    }

    public IbCoreCopyModuleException(IbError ibError, String message) {
        super(message, ibError);
    }

}
