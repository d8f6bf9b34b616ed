package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.flash.entrytactic.interfaces.IIbFlashResponse;

/**
 * This class represent the response of a flash operation
 *
 */
public class IbFlashResponse implements IIbFlashResponse {

    /**
     * The result is fixed at construction; this response carries nothing else.
     */
    private final IbFlashResult flashResult;

    public IbFlashResponse(IbFlashResult flashResult) {
        this.flashResult = flashResult;
    }

    @Override
    public IbFlashResult getFlashResult() {
        return this.flashResult;
    }

}
