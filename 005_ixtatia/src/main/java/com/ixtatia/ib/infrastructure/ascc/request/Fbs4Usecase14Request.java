/*
 * Immutable request value carrying a fin and an enDisMwsAct string. It is built either from the
 * two values directly or from Fbs4Usecase14RequestData, whose getters are read once.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public final class Fbs4Usecase14Request extends Request {

    private final String fin;
    private final String enDisMwsAct;

    public Fbs4Usecase14Request(final String fin, final String enDisMwsAct) {
        this.fin = fin;
        this.enDisMwsAct = enDisMwsAct;
    }

    /**
     * Delegates to the two-argument constructor and keeps the strings returned at this moment.
     */
    public Fbs4Usecase14Request(BackendRequestData.Fbs4Usecase14RequestData data) {
        this(data.getFin(), data.getEnDisMwsAct());
    }

    public String getFin() {
        return fin;
    }

    public String getEnDisMwsAct() {
        return enDisMwsAct;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase14Request [fin=" + fin + ", enDisMwsAct=" + enDisMwsAct + "]";
    }

}
