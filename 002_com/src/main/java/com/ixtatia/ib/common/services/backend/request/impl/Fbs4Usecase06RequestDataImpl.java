package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request Data Implementation of FBS4 Usecase-06
 */
class Fbs4Usecase06RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase06RequestData {

    private final String fin;

    /**
     * Instantiates a new fbs 4 usecase 06 request data impl.
     *
     * @param fin
     *            the fin
     */
    public Fbs4Usecase06RequestDataImpl(final String fin) {
        super(BackendRequestData.Fbs4Usecase06RequestData.usecase);
        this.fin = fin;
    }

    /**
     * Final, so the stored fin is always what callers get.
     */
    @Override
    public final String getFin() {
        return this.fin;
    }

    /**
     * Shows only the fin. The usecase and client data are left out.
     */
    @Override
    public String toString() {
        return "Fbs4Usecase06RequestDataImpl [fin=" + this.fin + "]";
    }

}
