package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * The Class Fbs4Usecase05RequestDataImpl.
 */
class Fbs4Usecase05RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase05RequestData {

    private final String resultGardataEnc;

    private final String fin;

    /**
     * Instantiates a new fbs 4 usecase 05 request data impl.
     *
     * @param fin
     *            the fin
     * @param resultGardataEnc
     *            the result GA rdata enc
     */
    public Fbs4Usecase05RequestDataImpl(final String fin, final String resultGardataEnc) {
        // Parameters come fin first, then resultGardataEnc, the reverse of the field order. Both
        // are strings, so a swapped call still compiles.
        super(BackendRequestData.Fbs4Usecase05RequestData.usecase);
        this.fin = fin;
        this.resultGardataEnc = resultGardataEnc;
    }

    @Override
    public final String getFin() {
        return this.fin;
    }

    @Override
    public String getResultGardataEnc() {
        return this.resultGardataEnc;
    }

}
