package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase01Request}.
 */
public final class Fbs4Usecase01ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase01Response {
    /**
     * Kept exactly as passed in, without a null check; a null value is returned by getEData and
     * printed as "null" by toString.
     */
    private final String eData;

    /**
     * Constructs a response.
     * 
     * @param eData the response data
     */
    public Fbs4Usecase01ResponseImpl(final String eData) {
        this.eData = eData;
    }

    @Override
    public String getEData() {
        return eData;
    }

    @Override
    public String toString() {
        return "Fbs4UseCase01Response [eData=" + eData + "]";
    }
}
