package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase04Request}.
 */
public final class Fbs4Usecase04ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase04Response {
    /**
     * Same field and getter as the response for use case 08; the value is stored and returned
     * unchanged, null included, with no parsing.
     */
    private final String enDisKids;

    /**
     * Constructs a response.
     * 
     * @param enDisKids the response data
     */
    public Fbs4Usecase04ResponseImpl(final String enDisKids) {
        this.enDisKids = enDisKids;
    }

    @Override
    public String getEnDisKids() {
        return enDisKids;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase04Response [enDisKids=" + enDisKids + "]";
    }
}
