/*
 * Immutable request carrying a fin and an enDisUwbAct string, set directly or read once from
 * Fbs4Usecase34RequestData through the delegating constructor.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public final class Fbs4Usecase34Request extends Request {

    private final String fin;
    private final String enDisUwbAct;

    public Fbs4Usecase34Request(final String fin, final String enDisUwbAct) {
        this.fin = fin;
        this.enDisUwbAct = enDisUwbAct;
    }

    /**
     * Each getter on the data object is called once here, and the request keeps the returned
     * references.
     */
    public Fbs4Usecase34Request(BackendRequestData.Fbs4Usecase34RequestData data) {
        this(data.getFin(), data.getEnDisUwbAct());
    }

    public String getFin() {
        return fin;
    }

    public String getEnDisUwbAct() {
        return enDisUwbAct;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase34Request [fin=" + fin + ", enDisUwbAct=" + enDisUwbAct + "]";
    }

}
