package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase14Request}.
 */
public final class Fbs4Usecase14ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase14Response {
    /**
     * Stored unchanged; getEnDisMws returns this same reference and toString prints it whole,
     * showing "null" if nothing was given.
     */
    private final String enDisMws;

    /**
     * Constructs a response.
     * 
     * @param enDisMws the response data
     */
    public Fbs4Usecase14ResponseImpl(final String enDisMws) {
        this.enDisMws = enDisMws;
    }

    @Override
    public String getEnDisMws() {
        return enDisMws;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase14Response [enDisMws=" + enDisMws + "]";
    }
}
