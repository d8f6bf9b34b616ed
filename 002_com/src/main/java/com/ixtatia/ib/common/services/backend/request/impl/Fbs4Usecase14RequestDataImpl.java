/*
 * Holds the fin and enDisMwsAct strings of a use case 14 request, fixed at construction with the
 * Fbs4Usecase14RequestData use case constant and returned unchanged by the getters.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request Data Implementation for FBS4 Usecase-14 : MWS Enable_Disable
 *
 */
class Fbs4Usecase14RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase14RequestData {

    private final String fin;

    private final String enDisMwsAct;

    public Fbs4Usecase14RequestDataImpl(final String fin, final String enDisMwsAct) {
        super(BackendRequestData.Fbs4Usecase14RequestData.usecase);
        this.fin = fin;
        this.enDisMwsAct = enDisMwsAct;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getEnDisMwsAct() {
        return this.enDisMwsAct;
    }

    @Override
    public String toString() {
        // Prints enDisMwsAct before fin; the use case and client data from the base class are not
        // included.
        return "Fbs4Usecase14RequestDataImpl [enDisMwsAct=" + this.enDisMwsAct + ", fin=" + this.getFin() + "]";
    }
}
