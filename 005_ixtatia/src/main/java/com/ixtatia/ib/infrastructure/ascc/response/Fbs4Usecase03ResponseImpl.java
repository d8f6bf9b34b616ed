package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase03Request}.
 */
public final class Fbs4Usecase03ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase03Response {
    /**
     * Held unchanged from the constructor; getSrvfVal returns the same reference, and a null here
     * shows as "null" in toString.
     */
    private final String srvfVal;

    /**
     * Constructs a response.
     * 
     * @param srvfVal the response data
     */
    public Fbs4Usecase03ResponseImpl(final String srvfVal) {
        this.srvfVal = srvfVal;
    }

    @Override
    public String getSrvfVal() {
        return srvfVal;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase03Response [srvfVal=" + srvfVal + "]";
    }
}
