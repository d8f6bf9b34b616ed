package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Request data implementation for FBS4 Usecase-04 Enable/Disable Kid Mask
 */
class Fbs4Usecase04RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase04RequestData {

    private final String fin;

    private final String enDisKidsMask;

    private final String enDisKidsAct;

    /**
     * Instantiates a new fbs 4 usecase 04 request data impl.
     *
     * @param fin
     *            the FIN
     * @param enDisKidsMask
     *            the en dis kids mask
     * @param enDisKidsAct
     *            the en dis kids act
     */
    public Fbs4Usecase04RequestDataImpl(final String fin, final String enDisKidsMask, final String enDisKidsAct) {
        // The mask and the action are kept as strings, and no format or value is checked here.
        super(BackendRequestData.Fbs4Usecase04RequestData.usecase);
        this.fin = fin;
        this.enDisKidsMask = enDisKidsMask;
        this.enDisKidsAct = enDisKidsAct;
    }

    /**
     * Being final, this stops a subclass from returning a FIN other than the stored one.
     */
    @Override
    public final String getFin() {
        return this.fin;
    }

    @Override
    public String getEnDisKidsMask() {
        return this.enDisKidsMask;
    }

    public String getEnDisKidsAct() {
        return this.enDisKidsAct;
    }
}
