/*
 * Immutable request carrying a fin, aSnrUwb, snrUwb, adrComp and a cipher, built from plain values
 * or copied field by field from Fbs4Usecase32RequestData. Only the cipher is treated as optional:
 * its getter wraps it in an Optional, while the other getters return the raw, possibly null,
 * strings.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class Fbs4Usecase32Request extends Request {

    private final String fin;
    private final String aSnrUwb;
    private final String snrUwb;
    private final String adrComp;
    private final String cipher;

    public Fbs4Usecase32Request(final String fin, final String aSnrUwb, final String snrUwb, final String adrComp,
            final String cipher) {
        this.fin = fin;
        this.aSnrUwb = aSnrUwb;
        this.snrUwb = snrUwb;
        this.adrComp = adrComp;
        this.cipher = cipher;
    }

    /**
     * Argument order must match the five-value constructor: fin, aSnrUwb, snrUwb, adrComp, cipher.
     * All are strings, so a swapped pair would still compile.
     */
    public Fbs4Usecase32Request(BackendRequestData.Fbs4Usecase32RequestData data) {
        this(data.getFin(), data.getASnrUwb(), data.getSnrUwb(), data.getAdrComp(), data.getCipher());
    }

    public String getFin() {
        return fin;
    }

    public String getASnrUwb() {
        return aSnrUwb;
    }

    public String getSnrUwb() {
        return snrUwb;
    }

    public String getAdrComp() {
        return adrComp;
    }

    /**
     * The field stays a plain nullable string, and Optional.ofNullable yields Optional.empty()
     * when no cipher was supplied.
     */
    public Optional<String> getCipher() {
        return Optional.ofNullable(cipher);
    }

    @Override
    public String toString() {
        return "Fbs4Usecase32Request [fin=" + fin + ", aSnrUwb=" + aSnrUwb + ", snrUwb=" + snrUwb + ", adrComp="
                + adrComp + ", cipher=" + cipher + "]";
    }

}
