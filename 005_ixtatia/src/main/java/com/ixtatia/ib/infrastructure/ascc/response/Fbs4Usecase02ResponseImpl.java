package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase02Request}.
 */
public final class Fbs4Usecase02ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase02Response {
    /**
     * Kept as passed in, with no null or empty check; toString prints the whole value, so all of
     * it goes into any log line.
     */
    private final String compData;

    /**
     * Constructs a response.
     * 
     * @param compData the component data
     */
    public Fbs4Usecase02ResponseImpl(final String compData) {
        this.compData = compData;
    }

    @Override
    public String getCompData() {
        return compData;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase02Response [compData=" + compData + "]";
    }
}
