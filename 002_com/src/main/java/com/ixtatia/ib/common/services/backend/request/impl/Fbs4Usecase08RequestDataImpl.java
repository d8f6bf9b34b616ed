package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request data implementation for FBS4 Usecase-08 Enable/Disable
 */
class Fbs4Usecase08RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase08RequestData {

    private final String fin;

    private final String enDisKidsMask;

    private final String enDisKidsAct;

    /**
     * Instantiates a new fbs4 usecase 08 request data impl.
     *
     * @param fin
     *            the FIN
     * @param enDisKidsMask
     *            the en dis kids mask
     * @param enDisKidsAct
     *            the en dis kids act
     */
    public Fbs4Usecase08RequestDataImpl(final String fin, final String enDisKidsMask, final String enDisKidsAct) {
        // Same three fields as usecase 04, but bound to the usecase 08 constant. Getters are not
        // final here.
        super(BackendRequestData.Fbs4Usecase08RequestData.usecase);
        this.fin = fin;
        this.enDisKidsMask = enDisKidsMask;
        this.enDisKidsAct = enDisKidsAct;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getEnDisKidsMask() {
        return this.enDisKidsMask;
    }

    public String getEnDisKidsAct() {
        return this.enDisKidsAct;
    }

    @Override
    public String toString() {
        // Prints fin last and reads it through getFin(), so an overriding getFin would change the
        // output. The usecase and client data are left out.
        return "Fbs4Usecase08RequestDataImpl [enDisKidsMask=" + this.enDisKidsMask + ", enDisKidsAct="
                + this.enDisKidsAct + ", fin=" + this.getFin() + "]";
    }

}
