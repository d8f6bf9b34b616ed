package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase32Request}.
 */
public final class Fbs4Usecase32ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase32Response {
    /**
     * Stored as passed in, with no copy or null check; getUwbData and toString expose exactly this
     * value.
     */
    private final String uwbData;

    /**
     * Constructs a response.
     * 
     * @param uwbData the response data
     */
    public Fbs4Usecase32ResponseImpl(final String uwbData) {
        this.uwbData = uwbData;
    }

    @Override
    public String getUwbData() {
        return uwbData;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase32Response [uwbData=" + uwbData + "]";
    }
}
