/*
 * Immutable request carrying only a vehicle FIN for the initiate-restore call, built from a plain
 * FIN or from backend request data.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class HuInitiateHuRestoreRequest extends Request {

    private final String fin;

    public HuInitiateHuRestoreRequest(final String fin) {
        this.fin = fin;
    }

    /**
     * Copies the FIN out of the request data once, at construction.
     */
    public HuInitiateHuRestoreRequest(final BackendRequestData.HuInitiateHuRestoreRequestData requestData) {
        this(requestData.getFin());
    }

    public String getFin() {
        return fin;
    }

    @Override
    public String toString() {
        return "HuInitiateHuRestoreRequest{" + "fin='" + fin + '\'' + '}';
    }
}
