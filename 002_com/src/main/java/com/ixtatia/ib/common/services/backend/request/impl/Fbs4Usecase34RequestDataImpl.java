/*
 * Holds the fin and enDisUwbAct strings of a use case 34 request, fixed at construction with the
 * Fbs4Usecase34RequestData use case constant.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Implementation of the request data for the UseCase34 (Activate/Deactivate UWB)
 */
class Fbs4Usecase34RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase34RequestData {

    private final String fin;

    private final String enDisUwbAct;

    public Fbs4Usecase34RequestDataImpl(final String fin, final String enDisUwbAct) {
        super(BackendRequestData.Fbs4Usecase34RequestData.usecase);
        this.fin = fin;
        this.enDisUwbAct = enDisUwbAct;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getEnDisUwbAct() {
        return this.enDisUwbAct;
    }

    @Override
    public String toString() {
        // Besides the two fields, also prints the use case through that object's own toString;
        // client data is still left out.
        return "Fbs4Usecase34RequestDataImpl [enDisUwbAct=" + this.enDisUwbAct + ", getFin()=" + this.getFin()
                + ", getUsecase()=" + this.getUsecase() + "]";
    }

}
