package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code GetEcuCertificatesResponse}.
 */
public class GetEcuCertificatesResponseImpl extends Response implements BackendResponseData.GetEcuCertificatesResponse {
    private final byte[] ecuCertificate;

    private final byte[] backendCertificate;

    private final byte[] intermediateCertificate;

    /**
     * Creates a response.
     * 
     * @param ecuCertificate the certificate of the ECU
     * @param intermediateCertificate the intermediate certificate
     * @param backendCertificate the backend certificate
     */
    public GetEcuCertificatesResponseImpl(final byte[] ecuCertificate,
            final byte[] intermediateCertificate, final byte[] backendCertificate) {
        // Each array is cloned, so later writes to the caller's arrays don't reach this object; a
        // null argument throws NullPointerException here.
        this.ecuCertificate = ecuCertificate.clone();
        this.intermediateCertificate = intermediateCertificate.clone();
        this.backendCertificate = backendCertificate.clone();
    }

    @Override
    public byte[] getEcuCertificate() {
        // Returns a fresh copy on each call, so callers cannot modify the stored certificate
        // bytes.
        return ecuCertificate.clone();
    }

    @Override
    public byte[] getIntermediateCertificate() {
        return intermediateCertificate.clone();
    }

    @Override
    public byte[] getBackendCertificate() {
        return backendCertificate.clone();
    }

    @Override
    public String toString() {
        // Prints the three arrays through the byte-string helper, because plain array
        // concatenation would only show the type and identity hash.
        return "GetEcuCertificatesResponse [ecuCertificate="
                + convertToByteString(ecuCertificate)
                + ", intermediateCertificate="
                + convertToByteString(intermediateCertificate)
                + ", backendCertificate=" + convertToByteString(backendCertificate) + "]";
    }

    /**
     * Converts a byte array to a string representation.
     * 
     * @param value the value to convert
     * @return the string representation of the bytes
     */
    private static String convertToByteString(final byte[] value) {
        return StringUtils.convertToByteString(value);
    }
}
