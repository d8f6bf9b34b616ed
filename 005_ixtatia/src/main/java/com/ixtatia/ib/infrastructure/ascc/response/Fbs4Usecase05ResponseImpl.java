/*
 * Immutable holder for two backend strings, returned unchanged by its getters and joined into one
 * line by toString.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase05Request}.
 */
public final class Fbs4Usecase05ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase05Response {
    private final String fin;

    private final String resultGardataDec;

    /**
     * Creates a response.
     * 
     * @param fin the FIN
     * @param resultGardataDec the GAR-data
     */
    public Fbs4Usecase05ResponseImpl(final String fin, final String resultGardataDec) {
        this.fin = fin;
        this.resultGardataDec = resultGardataDec;
    }

    @Override
    public String getFin() {
        return fin;
    }

    @Override
    public String getResultGardataDec() {
        return resultGardataDec;
    }

    @Override
    public String toString() {
        // Both values are concatenated as given, so a null field prints as the text null instead
        // of failing.
        return "Fbs4Usecase05Response [fin=" + fin + ", resultGardataDec=" + resultGardataDec + "]";
    }
}
