/*
 * Holds the byte arrays and part number of a request for ECU certificates. The constructor copies
 * every array it keeps and treats null or empty supplier arrays as absent. The getters hand back
 * copies for the two required arrays and Optionals for the three optional values, and toString
 * shortens each array through StringUtils with a fixed limit.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

/**
 * The Class GetEcuCertificatesRequestDataImpl.
 */
public class GetEcuCertificatesRequestDataImpl extends BaseRequestData
        implements BackendRequestData.GetEcuCertificatesRequestData {

    /**
     * Limit passed to StringUtils.convertToByteString for each array in toString.
     */
    private static final int LimitChars = 30;

    private final byte[] ski;

    private final byte[] csrEcuPublicKey;

    private final byte[] optCsrSupplierSignatureData;

    private final byte[] optCsrSupplierPublicKey;

    private final String optHardwarePartNumber;

    public GetEcuCertificatesRequestDataImpl(final byte[] certificateContent, final byte[] csrEcuPublicKey,
            final byte[] optCsrSupplierPublicKey, final byte[] optCsrSupplierSignatureData,
            final String optHardwarePartNumber) {
        super(BackendRequestData.GetEcuCertificatesRequestData.usecase);
        // Filled from certificateContent; cloning means later changes to the caller's array do not
        // reach this object, and a null argument here or for csrEcuPublicKey throws
        // NullPointerException.
        this.ski = certificateContent.clone();
        this.csrEcuPublicKey = csrEcuPublicKey.clone();
        // A null or empty array is stored as null, so for example new byte[0] makes
        // getCsrSupplierPublicKey return an empty Optional.
        this.optCsrSupplierPublicKey = (isValid(optCsrSupplierPublicKey)) ? optCsrSupplierPublicKey.clone() : null;
        this.optCsrSupplierSignatureData = (isValid(optCsrSupplierSignatureData)) ? optCsrSupplierSignatureData.clone()
                : null;
        this.optHardwarePartNumber = optHardwarePartNumber;
    }

    @Override
    public byte[] getSki() {
        // Returns a fresh copy on each call, so callers cannot alter the stored array.
        return this.ski.clone();
    }

    @Override
    public byte[] getCsrEcuPublicKey() {
        return this.csrEcuPublicKey.clone();
    }

    public Optional<byte[]> getCsrSupplierSignatureData() {
        return Optional.ofNullable(this.optCsrSupplierSignatureData);
    }

    public Optional<byte[]> getCsrSupplierPublicKey() {
        return Optional.ofNullable(this.optCsrSupplierPublicKey);
    }

    public Optional<String> getHardwarePartNumber() {
        return Optional.ofNullable(this.optHardwarePartNumber);
    }

    @Override
    public String toString() {
        return "GetEcuCertificatesRequestDataImpl [ski=" + convertToByteString(this.ski) + ", csrEcuPublicKey="
                + convertToByteString(this.csrEcuPublicKey) + ", csrSupplierSignatureData="
                + convertToByteString(this.optCsrSupplierSignatureData) + ", csrSupplierPublicKey="
                + convertToByteString(this.optCsrSupplierPublicKey) + ", hardwarePartNumber="
                + this.optHardwarePartNumber + "]";
    }

    private boolean isValid(final byte[] bytes) {
        if ((bytes != null) && (bytes.length > 0)) {
            return true;
        }
        return false;
    }

    private static String convertToByteString(final byte[] value) {
        return StringUtils.convertToByteString(value, LimitChars);
    }
}
