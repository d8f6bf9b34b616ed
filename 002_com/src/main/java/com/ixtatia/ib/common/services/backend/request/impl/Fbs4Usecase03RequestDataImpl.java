/*
 * Holds the four strings of a use case 03 request, fixed at construction along with the use case
 * constant of Fbs4Usecase03RequestData; the getters return the fields as stored and toString
 * renders them as text.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request data implementation for FBS4 Usecase-03
 */
class Fbs4Usecase03RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase03RequestData {

    private final String fin;

    private final String snrEzs;

    private final String aSnrEzs;

    private final String ezsStatus;

    public Fbs4Usecase03RequestDataImpl(final String fin, final String snrEzs, final String aSnrEzs,
            final String ezsStatus) {
        super(BackendRequestData.Fbs4Usecase03RequestData.usecase);
        this.fin = fin;
        this.snrEzs = snrEzs;
        this.aSnrEzs = aSnrEzs;
        this.ezsStatus = ezsStatus;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getSnrEzs() {
        return this.snrEzs;
    }

    @Override
    public String getASnrEzs() {
        return this.aSnrEzs;
    }

    @Override
    public String getEzsStatus() {
        return this.ezsStatus;
    }

    @Override
    public String toString() {
        // Lists the four fields in declaration order and leaves out the use case and client data
        // held by the base class; a null field appears as the text null.
        return "Fbs4Usecase03RequestDataImpl [fin=" + this.fin + ", snrEzs=" + this.snrEzs + ", aSnrEzs="
                + this.aSnrEzs + ", ezsStatus=" + this.ezsStatus + "]";
    }

}
