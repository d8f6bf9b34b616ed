package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * The request data implementation for USECASe-32
 *
 */
class Fbs4Usecase32RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase32RequestData {

    private final String fin;

    private final String aSnrUwb;

    private final String snrUwb;

    private final String adrComp;

    private final String cipher;

    /**
     * Constructor for Fbs4Usecase32RequestDataImpl
     *
     * @param fin
     *            the fin
     * @param aSnrUwb
     *            the a snr uwb
     * @param snrUwb
     *            the snr uwb
     * @param adrComp
     *            the adr comp
     * @param cipher
     *            the cipher
     */
    public Fbs4Usecase32RequestDataImpl(final String fin, final String aSnrUwb, final String snrUwb,
            final String adrComp, final String cipher) {
        // Parameter order puts aSnrUwb before snrUwb, the reverse of the snr/aSnr order used for
        // usecases 01 to 03. All five are strings, so a swapped call still compiles.
        super(BackendRequestData.Fbs4Usecase32RequestData.usecase);
        this.fin = fin;
        this.aSnrUwb = aSnrUwb;
        this.snrUwb = snrUwb;
        this.adrComp = adrComp;
        this.cipher = cipher;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    public String getASnrUwb() {
        return this.aSnrUwb;
    }

    public String getSnrUwb() {
        return this.snrUwb;
    }

    public String getAdrComp() {
        return this.adrComp;
    }

    public String getCipher() {
        return this.cipher;
    }

    /**
     * Prints all five fields in an order that differs from the constructor, with fin fourth.
     */
    @Override
    public String toString() {
        return "Fbs4Usecase32RequestDataImpl [aSnrUwb=" + this.aSnrUwb + ", snrUwb=" + this.snrUwb + ", adrComp="
                + this.adrComp + ", fin=" + this.fin + ", cipher=" + this.cipher + "]";
    }

}
