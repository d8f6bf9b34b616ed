/*
 * Pairs each PEM use case with its begin and end marker labels. getPemMarker wraps a label in five
 * dashes on each side, so Request yields "-----BEGIN CERTIFICATE REQUEST-----" and "-----END
 * CERTIFICATE REQUEST-----".
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

enum PemUseCase {
    Response("BEGIN CERTIFICATE", "END CERTIFICATE"), Request("BEGIN CERTIFICATE REQUEST",
            "END CERTIFICATE REQUEST"), RequestPublic("BEGIN PUBLIC KEY", "END PUBLIC KEY");
    private final String beginCert;
    private final String endCert;

    PemUseCase(final String beginCert, final String endCert) {
        this.beginCert = beginCert;
        this.endCert = endCert;
    }

    public String getBeginCert() {
        return getPemMarker(beginCert);
    }

    public String getEndCert() {
        return getPemMarker(endCert);
    }

    private static final String getPemMarker(final String value) {
        return String.format("-----%s-----", value);
    }
}
