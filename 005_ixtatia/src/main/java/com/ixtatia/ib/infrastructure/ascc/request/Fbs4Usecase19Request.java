/*
 * Immutable request holding one fin string, set directly or read once from
 * Fbs4Usecase19RequestData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public final class Fbs4Usecase19Request extends Request {

    private final String fin;

    public Fbs4Usecase19Request(final String fin) {
        this.fin = fin;
    }

    /**
     * Reads getFin once and delegates to the single-argument constructor.
     */
    public Fbs4Usecase19Request(BackendRequestData.Fbs4Usecase19RequestData data) {
        this(data.getFin());
    }

    public String getFin() {
        return fin;
    }

    @Override
    public String toString() {
        return "Fbs4UseCase19Request [fin=" + fin + "]";
    }

}
