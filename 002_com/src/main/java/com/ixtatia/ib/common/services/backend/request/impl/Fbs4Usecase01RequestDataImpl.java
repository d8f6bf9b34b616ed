/*
 * Holds the four strings of a use case 01 request, stored once by the constructor and returned
 * unchanged by their getters; only the client data inherited from BaseRequestData can change after
 * construction.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase01RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase01RequestData {

    private final String fin;

    private final String snrKey;

    private final String aSnrKey;

    private final String kid;

    /**
     * @param fin
     *            the fin
     * @param snrKey
     *            the snrKey
     * @param aSnrKey
     *            the aSnrKey
     * @param kid
     *            the kid
     */
    public Fbs4Usecase01RequestDataImpl(final String fin, final String snrKey, final String aSnrKey,
            final String kid) {
        // Passes the use case constant from Fbs4Usecase01RequestData, so every instance reports
        // the same use case; the arguments are stored as given, with no null or format checks.
        super(Fbs4Usecase01RequestData.usecase);
        this.fin = fin;
        this.snrKey = snrKey;
        this.aSnrKey = aSnrKey;
        this.kid = kid;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getSnrKey() {
        return this.snrKey;
    }

    @Override
    public String getASnrKey() {
        return this.aSnrKey;
    }

    @Override
    public String getKid() {
        return this.kid;
    }

}
