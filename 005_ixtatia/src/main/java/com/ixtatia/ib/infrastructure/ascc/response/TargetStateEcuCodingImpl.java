/*
 * Immutable holder for the coding part of one ECU in a target-state response: a backend key
 * identifier in text and byte form, the new coding data and the used certificate. The byte form
 * passes through NullSafeClone both when stored and when returned. The two nested objects are
 * passed on as given.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.primitives.NullSafeClone;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingCertificate;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew;

import java.util.Arrays;

public class TargetStateEcuCodingImpl implements TargetStateEcuCoding {

    private final String backendKeyIdentifier;
    private final byte[] backendKeyIdentifierAsByteArray;
    private final TargetStateEcuCodingNew targetStateEcuCodingNew;
    private final TargetStateEcuCodingCertificate targetStateEcuCodingCertificate;

    /**
     * Unlike the sibling coding classes, this one takes parts that are already built rather than a
     * wrapped source object, so the caller decides which new-coding and certificate objects it
     * holds.
     */
    public TargetStateEcuCodingImpl(String backendKeyIdentifier,
            byte[] backendKeyIdentifierAsByteArray,
            TargetStateEcuCodingNew targetStateEcuCodingNew,
            TargetStateEcuCodingCertificate targetStateEcuCodingCertificate) {
        this.backendKeyIdentifier = backendKeyIdentifier;
        this.backendKeyIdentifierAsByteArray = NullSafeClone.clone(backendKeyIdentifierAsByteArray);
        this.targetStateEcuCodingNew = targetStateEcuCodingNew;
        this.targetStateEcuCodingCertificate = targetStateEcuCodingCertificate;
    }

    @Override
    public byte[] getBackendKeyIdentifierAsByteArray() {
        return NullSafeClone.clone(backendKeyIdentifierAsByteArray);
    }

    @Override
    public TargetStateEcuCodingNew getNewcoding() {
        return targetStateEcuCodingNew;
    }

    @Override
    public TargetStateEcuCodingCertificate getUsedCertificate() {
        return targetStateEcuCodingCertificate;
    }

    /**
     * Prints the byte form element by element through Arrays.toString and calls the nested
     * objects' own toString methods.
     */
    @Override
    public String toString() {
        return "TargetStateEcuCodingImpl [backendKeyIdentifier=" + backendKeyIdentifier
                + ", backendKeyIdentifierAsByteArray=" + Arrays.toString(backendKeyIdentifierAsByteArray)
                + ", targetStateEcuCodingNew=" + targetStateEcuCodingNew
                + ", targetStateEcuCodingCertificate=" + targetStateEcuCodingCertificate + "]";
    }

}
