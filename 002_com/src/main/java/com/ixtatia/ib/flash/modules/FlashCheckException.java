/*
 * Core exception for flash checks that carries, besides message and error, a FlashResult fixed at
 * construction and readable through getOverwriteResultType.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.flash.datacontainer.FlashResult;

public class FlashCheckException extends IbCoreException {

    public FlashCheckException(String exceptionMessage, FlashResult overwriteResultType,
            IbError error) {
        super(exceptionMessage, error);
        this.overwriteResultType = overwriteResultType;
    }

    private static final long serialVersionUID = 1L;

    private final FlashResult overwriteResultType;

    public FlashResult getOverwriteResultType() {
        return overwriteResultType;
    }

}
