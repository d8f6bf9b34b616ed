/*
 * Holds the fin, adrComp and dokNr strings of a use case 10 request; the constructor fixes them
 * with the Fbs4Usecase10RequestData use case constant and the getters return them unchanged.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Reques data implementaion for FBS4 USECASE10
 *
 */
class Fbs4Usecase10RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase10RequestData {

    private final String fin;

    private final String adrComp;

    private final String dokNr;

    public Fbs4Usecase10RequestDataImpl(final String fin, final String adrComp, final String dokNr) {
        super(BackendRequestData.Fbs4Usecase10RequestData.usecase);
        this.fin = fin;
        this.adrComp = adrComp;
        this.dokNr = dokNr;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getAdrComp() {
        return this.adrComp;
    }

    @Override
    public String getDokNr() {
        return this.dokNr;
    }

    @Override
    public String toString() {
        // Prints adrComp and dokNr before fin and leaves out the use case and client data; null
        // fields appear as the text null.
        return "Fbs4Usecase10RequestDataImpl [adrComp=" + this.adrComp + ", dokNr=" + this.dokNr + ", fin="
                + this.getFin() + "]";
    }
}
