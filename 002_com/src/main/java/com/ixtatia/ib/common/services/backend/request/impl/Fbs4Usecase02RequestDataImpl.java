/*
 * Holds the four strings of a use case 02 request; the constructor fixes them together with the
 * use case taken from the Fbs4Usecase02RequestData constant, and each getter returns its field
 * unchanged.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request data implementation for FBS4 USECASE-02
 *
 */
class Fbs4Usecase02RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase02RequestData {

    private final String fin;

    private final String snrComp;

    private final String aSnrComp;

    private final String adrComp;

    public Fbs4Usecase02RequestDataImpl(final String fin, final String snrComp, final String aSnrComp,
            final String adrComp) {
        // No argument is checked, so a null passed here is stored and later returned as null;
        // client data stays unset until the base setter runs.
        super(BackendRequestData.Fbs4Usecase02RequestData.usecase);
        this.fin = fin;
        this.snrComp = snrComp;
        this.aSnrComp = aSnrComp;
        this.adrComp = adrComp;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getSnrComp() {
        return this.snrComp;
    }

    @Override
    public String getASnrComp() {
        return this.aSnrComp;
    }

    @Override
    public String getAdrComp() {
        return this.adrComp;
    }
}
