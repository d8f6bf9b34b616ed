/*
 * Copies the new-coding data of one ECU from a TargetstateV7 response once, at construction. The
 * data are the code string hash, whether a CVN is mandatory, the SCNs to write, the segments and
 * their count, the signature in text and byte form, and an optional group SCN. Each source segment
 * is wrapped in a TargetStateEcuCodingNewSegmentImpl, so callers get interface objects rather than
 * the generated source types.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.Coding.Newcoding;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew.TargetStateEcuCodingNewSegment;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class TargetStateEcuCodingNewImpl implements TargetStateEcuCodingNew {

    private final String ecuCodestringHash;
    private final boolean isCvnMandatory;
    private final List<String> scnsToWriteInEcu;
    private final List<TargetStateEcuCodingNewSegment> newSegments;
    private final Integer newSegmentsCount;
    private final String signature;
    private final byte[] signatureAsByteArray;
    private final String groupScn;

    /**
     * The wrapped source object is not kept; only the values read here remain.
     */
    public TargetStateEcuCodingNewImpl(TargetstateV7.TargetstateV7Response.EcusArray.Coding.Newcoding wrappedObject) {
        this.ecuCodestringHash = wrappedObject.getEcuCodestringHash();
        this.groupScn = wrappedObject.getGroupScn();
        this.isCvnMandatory = wrappedObject.getIsCvnMandatory();
        this.scnsToWriteInEcu = wrappedObject.getScnsToWriteInEcu();

        // Produces one segment object per source segment, in source order.
        this.newSegments = wrappedObject.getSegments()
                .stream()
                .map(s -> new TargetStateEcuCodingNewSegmentImpl(s))
                .collect(Collectors.toList());

        // The count is taken as the source reports it, not computed from the mapped list.
        // getSegmentsCount and getSegments().size() therefore come from different source fields.
        this.newSegmentsCount = wrappedObject.getSegmentsCount();
        this.signature = wrappedObject.getSignature();
        this.signatureAsByteArray = wrappedObject.getSignatureAsByteArray();
    }

    @Override
    public String getEcuCodestringHash() {
        return ecuCodestringHash;
    }

    @Override
    public boolean isCvnMandatory() {
        return isCvnMandatory;
    }

    @Override
    public List<String> getScnsToWriteInEcu() {
        return scnsToWriteInEcu;
    }

    @Override
    public List<TargetStateEcuCodingNewSegment> getSegments() {
        return newSegments;
    }

    @Override
    public Integer getSegmentsCount() {
        return newSegmentsCount;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public byte[] getSignatureAsByteArray() {
        // Returns a clone on every call, so callers can change the bytes without affecting the
        // stored signature.
        return signatureAsByteArray.clone();
    }

    @Override
    public Optional<String> getGroupScn() {
        // A missing group SCN becomes an empty Optional instead of null.
        return Optional.ofNullable(groupScn);
    }

    /**
     * The signature bytes are printed element by element through Arrays.toString.
     */
    @Override
    public String toString() {
        return "TargetStateEcuCodingNewImpl [ecuCodestringHash=" + ecuCodestringHash + ", isCvnMandatory=" + isCvnMandatory + ", scnsToWriteInEcu="
                + scnsToWriteInEcu + ", newSegments=" + newSegments + ", newSegmentsCount=" + newSegmentsCount + ", signature=" + signature
                + ", signatureAsByteArray=" + Arrays.toString(signatureAsByteArray) + ", groupScn=" + groupScn + "]";
    }

}
