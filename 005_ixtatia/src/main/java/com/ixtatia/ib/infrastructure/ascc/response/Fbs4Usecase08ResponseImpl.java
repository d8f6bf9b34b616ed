package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase08Request}.
 */
public final class Fbs4Usecase08ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase08Response {
    /**
     * Same field and getter name as the use case 04 response, but a separate type; the value
     * passes through unchanged, null included.
     */
    private final String enDisKids;

    /**
     * Constructs a response.
     * 
     * @param enDisKids the response data
     */
    public Fbs4Usecase08ResponseImpl(final String enDisKids) {
        this.enDisKids = enDisKids;
    }

    @Override
    public String getEnDisKids() {
        return enDisKids;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase08Response [enDisKids=" + enDisKids + "]";
    }
}
