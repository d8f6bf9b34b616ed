/*
 * Holds the fin and diagNr strings of a use case 09 request, both fixed at construction with the
 * Fbs4Usecase09RequestData use case constant.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase09RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase09RequestData {

    private final String fin;

    private final String diagNr;

    public Fbs4Usecase09RequestDataImpl(final String fin, final String diagNr) {
        super(BackendRequestData.Fbs4Usecase09RequestData.usecase);
        this.fin = fin;
        this.diagNr = diagNr;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getDiagNr() {
        return this.diagNr;
    }

    @Override
    public String toString() {
        // Reads fin through getFin, which returns the same field; the base class fields are not
        // printed.
        return "Fbs4Usecase09RequestDataImpl [diagNr=" + this.diagNr + ", fin=" + this.getFin() + "]";
    }
}
