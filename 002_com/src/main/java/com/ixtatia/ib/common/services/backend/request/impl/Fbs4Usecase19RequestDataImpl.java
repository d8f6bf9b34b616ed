package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request data implementation for USECASE-19.
 */
class Fbs4Usecase19RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase19RequestData {

    private final String fin;

    /**
     * Instantiates a new {@link Fbs4Usecase19RequestDataImpl} object.
     *
     * @param fin
     *            the fin
     */
    public Fbs4Usecase19RequestDataImpl(final String fin) {
        super(BackendRequestData.Fbs4Usecase19RequestData.usecase);
        this.fin = fin;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    /**
     * Reads the field directly, so an override of getFin does not change the output. The usecase
     * and client data are not printed.
     */
    @Override
    public String toString() {
        return "Fbs4Usecase19RequestDataImpl [fin=" + this.fin + "]";
    }

}
