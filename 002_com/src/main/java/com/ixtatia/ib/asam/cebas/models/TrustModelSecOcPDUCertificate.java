/*
 * Holds a single certificate as raw bytes and copies the array on construction and on every get.
 * Changes to the caller's array or to a returned array therefore never reach the stored bytes.
 */
package com.ixtatia.ib.asam.cebas.models;

import jakarta.xml.bind.DatatypeConverter;

public class TrustModelSecOcPDUCertificate {
    private final byte[] certificate;

    public TrustModelSecOcPDUCertificate(final byte[] certificate) {
        this.certificate = certificate.clone();
    }

    public byte[] getCertificate() {
        return certificate.clone();
    }

    @Override
    public String toString() {
        // Bytes print as uppercase hex, two digits per byte; for example {0x0A, 0xFF} gives
        // "0AFF".
        final String certificateStr = certificate != null ? DatatypeConverter.printHexBinary(certificate) : "";

        return new StringBuilder()
                .append("TrustModelSecOcPDUCertificate [certificate=")
                .append(certificateStr)
                .append("]")
                .toString();
    }
}
