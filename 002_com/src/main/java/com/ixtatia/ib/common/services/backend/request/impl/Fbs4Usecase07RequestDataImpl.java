/*
 * Holds the four strings of a use case 07 request; the constructor fixes them together with the
 * use case constant of Fbs4Usecase07RequestData, and each getter returns its field as stored.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request data implementation for FBS4 USECASE-07
 *
 */
class Fbs4Usecase07RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase07RequestData {

    private final String fin;

    private final String snrEzs;

    private final String snrComp;

    private final String adrComp;

    public Fbs4Usecase07RequestDataImpl(final String fin, final String snrEzs, final String snrComp,
            final String adrComp) {
        // Argument order is fin, snrEzs, snrComp, adrComp; all four are plain strings, so swapped
        // arguments are not caught by the compiler.
        super(BackendRequestData.Fbs4Usecase07RequestData.usecase);
        this.fin = fin;
        this.snrEzs = snrEzs;
        this.snrComp = snrComp;
        this.adrComp = adrComp;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getSnrEzs() {
        return this.snrEzs;
    }

    public String getSnrComp() {
        return this.snrComp;
    }

    @Override
    public String getAdrComp() {
        return this.adrComp;
    }
}
