package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of response to {@code Fbs4Usecase34Request}.
 */
public final class Fbs4Usecase34ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase34Response {
    /**
     * Held unchanged from construction; null is accepted, returned by getEnDisUwb, and printed as
     * "null" in toString.
     */
    private final String enDisUwb;

    /**
     * Constructs a response.
     * 
     * @param enDisUwb the response data
     */
    public Fbs4Usecase34ResponseImpl(final String enDisUwb) {
        this.enDisUwb = enDisUwb;
    }

    @Override
    public String getEnDisUwb() {
        return enDisUwb;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase34Response [enDisUwb=" + enDisUwb + "]";
    }
}
