/*
 * Copies the fields of the used certificate from a TargetstateV7 coding entry once, at
 * construction, and serves them through the coding-certificate interface. The getters differ in
 * how they treat absent or mutable values. The serial-number values come back wrapped in Optional,
 * the two dates come back as new Date objects or null, and the certificate bytes come back as a
 * clone.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.Coding.UsedCertificate;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingCertificate;

import java.util.Arrays;
import java.util.Date;
import java.util.Optional;

class TargetStateEcuCodingCertificateImpl implements TargetStateEcuCodingCertificate {

    private final String certificate;
    private final byte[] certificateAsByteArray;
    private final Date notValidAfter;
    private final String serialNumber;
    private final byte[] serialNumberAsByteArray;
    private final String subjectKeyIdentifier;
    private final Date validFrom;

    /**
     * The wrapped object is not kept; only the seven values read here remain.
     */
    public TargetStateEcuCodingCertificateImpl(TargetstateV7.TargetstateV7Response.EcusArray.Coding.UsedCertificate wrappedObject) {
        this.certificate = wrappedObject.getCertificate();
        this.certificateAsByteArray = wrappedObject.getCertificateAsByteArray();
        this.notValidAfter = wrappedObject.getNotValidAfter();
        this.serialNumber = wrappedObject.getSerialNumber();
        this.serialNumberAsByteArray = wrappedObject.getSerialNumberAsByteArray();
        this.subjectKeyIdentifier = wrappedObject.getSubjectKeyIdentifier();
        this.validFrom = wrappedObject.getValidFrom();
    }

    @Override
    public String getCertificate() {
        return certificate;
    }

    @Override
    public byte[] getCertificateAsByteArray() {
        // A fresh clone on every call lets callers change the returned bytes without touching the
        // stored array.
        return certificateAsByteArray.clone();
    }

    @Override
    public Optional<String> getSerialNumber() {
        return Optional.ofNullable(serialNumber);
    }

    @Override
    public Optional<byte[]> getSerialNumberAsByteArray() {
        return Optional.ofNullable(serialNumberAsByteArray);
    }

    @Override
    public String getSubjectKeyIdentifier() {
        return subjectKeyIdentifier;
    }

    @Override
    public Date getValidFrom() {
        // Each call returns a new Date with the same millisecond time, so callers cannot shift the
        // stored date; a null date stays null.
        return validFrom == null ? null : new Date(validFrom.getTime());
    }

    @Override
    public Date getNotValidAfter() {
        // Same copy rule as getValidFrom.
        return notValidAfter == null ? null : new Date(notValidAfter.getTime());
    }

    /**
     * Byte arrays are printed element by element through Arrays.toString, which prints "null" for
     * a null array.
     */
    @Override
    public String toString() {
        return "TargetStateEcuCodingCertificateImpl [certificate=" + certificate + ", certificateAsByteArray="
                + Arrays.toString(certificateAsByteArray) + ", notValidAfter=" + notValidAfter + ", serialNumber=" + serialNumber
                + ", serialNumberAsByteArray=" + Arrays.toString(serialNumberAsByteArray) + ", subjectKeyIdentifier=" + subjectKeyIdentifier
                + ", validFrom=" + validFrom + "]";
    }

}
