/*
 * Immutable holder for a single certificate kept as text.
 */
package com.ixtatia.ib.asam.cebas.models;

public class TrustModelPDUCertificate {
    private final String certificate;

    public TrustModelPDUCertificate(final String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate() {
        return certificate;
    }

    @Override
    public String toString() {
        // A null certificate prints as empty text rather than "null", for example
        // "TrustModelPDUCertificate [certificate=]".
        final String certificateStr = certificate != null ? certificate : "";

        return new StringBuilder()
                .append("TrustModelPDUCertificate [certificate=")
                .append(certificateStr)
                .append("]")
                .toString();
    }
}
