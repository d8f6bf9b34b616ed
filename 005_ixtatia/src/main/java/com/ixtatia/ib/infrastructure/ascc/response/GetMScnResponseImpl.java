/*
 * Wraps an ScnResponseResponseBO so it can be read through the GetMScnResponse interface and its
 * nested EcuResponse types. The constructor wraps the optional mini TBE metadata and every ECU
 * entry once. Each EcuResponseWrapper then builds a fresh EcuScnDataWrapper, with its part and
 * segment wrappers, every time getNewEcuScnData is called. Most getters delegate straight to the
 * wrapped objects and turn nullable values into Optional where the interface asks for it. Every
 * wrapper's toString goes through encloseWithBrackets, so printing the response prints each nested
 * level in turn.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.vcs_mscn_213.EcuDataResponseV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.EcuResponseV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.EcusResponseListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.MiniTbeMetaDataV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.PartV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.PartsListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnResponseResponseBO;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.SegmentV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.SegmentsListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.UsedCertificateV2;
import com.ixtatia.ib.common.primitives.Numbers;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

public class GetMScnResponseImpl extends Response implements BackendResponseData.GetMScnResponse {

    /**
     * Views one ECU's new SCN data: the part and segment lists are built once in the constructor,
     * while the other getters read the wrapped object on every call.
     */
    private static final class EcuScnDataWrapper implements EcuResponse.EcuScnData {

        private final EcuDataResponseV2 asccEcuScnData;
        private final List<MScnPart> mScnParts;
        private final List<MScnSegment> mScnSegments;

        /**
         * The wrapped data, its parts list and its segments list must all be non-null, or the
         * constructor throws a NullPointerException.
         */
        private EcuScnDataWrapper(EcuDataResponseV2 asccEcuScnData) {
            this.asccEcuScnData = asccEcuScnData;
            mScnParts = createMScnParts(asccEcuScnData.getParts());
            mScnSegments = createMScnSegments(asccEcuScnData.getSegments());
        }

        private List<MScnPart> createMScnParts(PartsListV2 asccParts) {
            return asccParts.getPart().stream().map(v -> new MScnPartWrapper(v)).collect(Collectors.toList());
        }

        private List<MScnSegment> createMScnSegments(SegmentsListV2 asccSegments) {
            return asccSegments.getSegment().stream().map(v -> new MScnSegmentWrapper(v)).collect(Collectors.toList());
        }

        @Override
        public String getGroupScn() {
            return asccEcuScnData.getGroupScn();
        }

        @Override
        public byte[] getSignature() {
            return asccEcuScnData.getSignature();
        }

        @Override
        public String getTypeByte() {
            return asccEcuScnData.getTypeByte();
        }

        /**
         * Reports the count held by the wrapped object, which is separate from, and not checked
         * against, the size of getMScnSegments().
         */
        @Override
        public int getSegmentsCount() {
            return asccEcuScnData.getSegmentsCount();
        }

        /**
         * The doubled 'Is' is the wrapped class's accessor name; this getter only exposes the flag
         * as isCvnMandatory.
         */
        @Override
        public boolean isCvnMandatory() {
            return asccEcuScnData.isIsCvnMandatory();
        }

        @Override
        public List<EcuResponse.EcuScnData.MScnPart> getMScnParts() {
            return mScnParts;
        }

        @Override
        public List<EcuResponse.EcuScnData.MScnSegment> getMScnSegments() {
            return mScnSegments;
        }

        /**
         * Returns whatever list the wrapped container gives, with no copy made here;
         * getScnsToWriteInEcu() on the wrapped data must be non-null.
         */
        @Override
        public List<String> getScnsToWriteInEcu() {
            return asccEcuScnData.getScnsToWriteInEcu().getScnToWriteInEcu();
        }

        /**
         * This wrapper never supplies coding demand info, so callers always get an empty Optional
         * from it.
         */
        @Override
        public Optional<CodingDemandInfo> getCodingDemandInfo() {
            return Optional.empty();
        }

        /**
         * Signature bytes go through Arrays.toString so their content is printed instead of the
         * array's identity hash.
         */
        @Override
        public String toString() {
            return "EcuScnData  " + encloseWithBrackets(String.join(", ",
                    "getGroupScn()=" + getGroupScn(),
                    "getSignature()=" + Arrays.toString(getSignature()),
                    "getTypeByte()=" + getTypeByte(),
                    "getSegmentsCount()=" + getSegmentsCount(),
                    "isCvnMandatory()=" + isCvnMandatory(),
                    "getMScnParts()=" + getMScnParts(),
                    "getMScnSegments()=" + getMScnSegments(),
                    "getScnsToWriteInEcu()=" + getScnsToWriteInEcu()));
        }

    }

    /**
     * Read-only view over three metadata strings; each getter reads the wrapped object on every
     * call and may return null.
     */
    private static final class MiniTbeMetaDataWrapper implements MiniTbeMetaData {

        private final MiniTbeMetaDataV2 object2wrap;

        private MiniTbeMetaDataWrapper(MiniTbeMetaDataV2 asccMiniTbeMetaData) {
            this.object2wrap = asccMiniTbeMetaData;
        }

        @Override
        public String getMtbeErw() {
            return object2wrap.getMtbeErw();
        }

        @Override
        public String getMtbeSst() {
            return object2wrap.getMtbeSst();
        }

        @Override
        public String getDokKenner() {
            return object2wrap.getDokKenner();
        }

        @Override
        public String toString() {
            return "MiniTbeMetaData  " + encloseWithBrackets(String.join(", ",
                    "getMtbeErw()=" + getMtbeErw(),
                    "getMtbeSst()=" + getMtbeSst(),
                    "getDokKenner()=" + getDokKenner()));
        }

    }

    /**
     * Only the serial number is treated as optional; the certificate, key identifier and validity
     * dates are passed through as the wrapped object returns them, nulls included.
     */
    private static final class UsedCertificateWrapper implements EcuResponse.UsedCertificate {

        private final UsedCertificateV2 asccUsedCertificate;

        private UsedCertificateWrapper(UsedCertificateV2 asccUsedCertificate) {
            this.asccUsedCertificate = asccUsedCertificate;
        }

        @Override
        public byte[] getCertificate() {
            return asccUsedCertificate.getCertificate();
        }

        @Override
        public byte[] getSubjectKeyIdentifier() {
            return asccUsedCertificate.getSubjectKeyIdentifier();
        }

        @Override
        public XMLGregorianCalendar getValidFrom() {
            return asccUsedCertificate.getValidFrom();
        }

        @Override
        public XMLGregorianCalendar getNotValidAfter() {
            return asccUsedCertificate.getNotValidAfter();
        }

        @Override
        public Optional<byte[]> getSerialNumber() {
            return Optional.ofNullable(asccUsedCertificate.getSerialNumber());
        }

        @Override
        public String toString() {
            return "UsedCertificate  " + encloseWithBrackets(String.join(", ",
                    "getCertificate()=" + Arrays.toString(getCertificate()),
                    "getSubjectKeyIdentifier()=" + Arrays.toString(getSubjectKeyIdentifier()),
                    "getValidFrom()=" + getValidFrom(),
                    "getNotValidAfter()=" + getNotValidAfter(),
                    "getSerialNumber()=" + getSerialNumber()));
        }
    }

    private static final class MScnPartWrapper implements EcuResponse.EcuScnData.MScnPart {

        private final PartV2 object2wrap;

        private MScnPartWrapper(PartV2 asccPart) {
            this.object2wrap = asccPart;
        }

        @Override
        public String getPartNumber() {
            return object2wrap.getPartNumber();
        }

        @Override
        public String getScn() {
            return object2wrap.getScn();
        }

        @Override
        public String getVartab() {
            return object2wrap.getVartab();
        }

        @Override
        public String getVariant() {
            return object2wrap.getVariant();
        }

        @Override
        public String getVcdefVartab() {
            return object2wrap.getVcdefVartab();
        }

        /**
         * The boxed Boolean is passed through unchanged, so it can be null, and unboxing it
         * directly would throw.
         */
        @Override
        public Boolean isCvEqual() {
            return object2wrap.isCvEqual();
        }

        @Override
        public String toString() {
            return "MScnPart  " + encloseWithBrackets(String.join(", ",
                    "getPartNumber()=" + getPartNumber(),
                    "getScn()=" + getScn(),
                    "getVartab()=" + getVartab(),
                    "getVariant()=" + getVariant(),
                    "getVcdefVartab()=" + getVcdefVartab(),
                    "isCvEqual()=" + isCvEqual()));
        }

    }

    private static final class MScnSegmentWrapper implements EcuResponse.EcuScnData.MScnSegment {

        private final SegmentV2 object2wrap;

        private MScnSegmentWrapper(SegmentV2 asccSegment) {
            this.object2wrap = asccSegment;
        }

        @Override
        public String getCodestring() {
            return object2wrap.getCodestring();
        }

        @Override
        public String getSid() {
            return object2wrap.getSid();
        }

        @Override
        public String getDid() {
            return object2wrap.getDid();
        }

        /**
         * The interface returns a primitive int, so the wrapped segment number goes through
         * Numbers.nullToZero instead of being unboxed directly.
         */
        @Override
        public int getSegmentNumber() {
            return Numbers.nullToZero(object2wrap.getSegmentNumber());
        }

        @Override
        public String getPartNumber() {
            return object2wrap.getPartNumber();
        }

        @Override
        public String toString() {
            return "MScnSegment  " + encloseWithBrackets(String.join(", ",
                    "getCodestring()=" + getCodestring(),
                    "getSid()=" + getSid(),
                    "getDid()=" + getDid(),
                    "getSegmentNumber()=" + getSegmentNumber(),
                    "getPartNumber()=" + getPartNumber()));
        }
    }

    /**
     * Wraps one ECU entry; it keeps no derived state, so every getter works from the wrapped
     * object on each call.
     */
    private static final class EcuResponseWrapper implements EcuResponse {

        private final EcuResponseV2 object2wrap;

        private EcuResponseWrapper(EcuResponseV2 asccEcuResponse) {
            this.object2wrap = asccEcuResponse;
        }

        @Override
        public String getDiogenesName() {
            return object2wrap.getDiogenesName();
        }

        @Override
        public String getHwPartNumber() {
            return object2wrap.getHwPartNumber();
        }

        /**
         * Creates a new EcuScnDataWrapper on every call, rebuilding its part and segment lists
         * each time, and getNew() must be non-null; hold on to the result when reading it
         * repeatedly.
         */
        @Override
        public EcuScnData getNewEcuScnData() {
            return new EcuScnDataWrapper(object2wrap.getNew());
        }

        @Override
        public Optional<byte[]> getBackendKeyIdentifier() {
            return Optional.ofNullable(object2wrap.getBackendKeyIdentifier());
        }

        /**
         * A missing certificate yields an empty Optional; otherwise a new wrapper is built on each
         * call.
         */
        @Override
        public Optional<UsedCertificate> getUsedCertificate() {
            UsedCertificateV2 usedCertificate = object2wrap.getUsedCertificate();
            return usedCertificate == null
                ? Optional.empty()
                : Optional.of(new UsedCertificateWrapper(usedCertificate));
        }

        /**
         * Calls getNewEcuScnData, so printing an ECU builds its SCN data wrapper, parts and
         * segments again.
         */
        @Override
        public String toString() {
            return "EcuResponse  " + encloseWithBrackets(String.join(", ",
                    "getDiogenesName()=" + getDiogenesName(),
                    "getHwPartNumber()=" + getHwPartNumber(),
                    "getNewEcuScnData()=" + getNewEcuScnData(),
                    "getBackendKeyIdentifier()=" + getBackendKeyIdentifier(),
                    "getUsedCertificate()=" + getUsedCertificate()));
        }

    }

    /**
     * Null when the backend response carries no metadata; getMiniTbeMetaData turns that into an
     * empty Optional.
     */
    private final MiniTbeMetaDataWrapper miniTbeMetaDataWrapper;

    /**
     * Built once in the constructor, one wrapper per ECU in the order of the response's ECU list.
     */
    private final List<EcuResponse> ecus;

    /**
     * Kept so the identifier getters, getEventId and toString read the backend object directly on
     * each call.
     */
    private final ScnResponseResponseBO responseBo;

    /**
     * responseBo and its ECU list must be non-null; only the metadata may be absent.
     */
    public GetMScnResponseImpl(final ScnResponseResponseBO responseBo) {
        this.responseBo = responseBo;
        miniTbeMetaDataWrapper = createMiniTbeBetaData(responseBo.getMiniTbeMetaData());
        ecus = createEcusFromResponseBO(responseBo.getEcus());
    }

    private MiniTbeMetaDataWrapper createMiniTbeBetaData(MiniTbeMetaDataV2 asccMiniTbeMetaData) {
        return asccMiniTbeMetaData != null
            ? new MiniTbeMetaDataWrapper(asccMiniTbeMetaData)
            : null;
    }

    /**
     * Each ECU element is wrapped without copying its data; Collectors.toList gives a new list
     * whose order follows the backend list.
     */
    private List<EcuResponse> createEcusFromResponseBO(final EcusResponseListV2 asccEcuResponses) {
        return asccEcuResponses.getEcu().stream().map(v -> new EcuResponseWrapper(v)).collect(Collectors.toList());
    }

    @Override
    public String getFinOrVin() {
        return responseBo.getFinOrVin();
    }

    @Override
    public String getFin() {
        return responseBo.getFin();
    }

    @Override
    public String getVin() {
        return responseBo.getVin();
    }

    /**
     * Returns the list built at construction, the same instance on each call.
     */
    @Override
    public List<EcuResponse> getEcuResponses() {
        return ecus;
    }

    @Override
    public Optional<MiniTbeMetaData> getMiniTbeMetaData() {
        return Optional.ofNullable(miniTbeMetaDataWrapper);
    }

    @Override
    public Optional<String> getEventId() {
        return Optional.ofNullable(responseBo.getEventId());
    }

    /**
     * Collects the distinct non-null identifiers: for example fin "A", finOrVin "A" and vin "B"
     * give the two-element set {"A", "B"}, and all three null give an empty set; HashSet iteration
     * order is unspecified.
     */
    public Set<String> getFinAndVin() {
        Set<String> result = new HashSet<>();
        if (responseBo.getFin() != null) {
            result.add(responseBo.getFin());
        }
        if (responseBo.getFinOrVin() != null) {
            result.add(responseBo.getFinOrVin());
        }
        if (responseBo.getVin() != null) {
            result.add(responseBo.getVin());
        }
        return result;
    }

    /**
     * Includes responseBo's own toString, so the backend object appears in full next to its
     * wrapped views; an absent event id prints as null.
     */
    @Override
    public String toString() {
        return "GetMScnResponse "
                + encloseWithBrackets(String.join(", ",
                        "getFinOrVin()=" + getFinOrVin(),
                        "getFin()=" + getFin(),
                        "getVin()=" + getVin(),
                        "getEcuResponses()=" + getEcuResponses(),
                        "getMiniTbeMetaData()=" + getMiniTbeMetaData(),
                        "getFinAndVin()=" + getFinAndVin(),
                        "getOriginalAsccResponseBo()=" + responseBo,
                        "getEventId()=" + getEventId().orElse(null)));
    }

    /**
     * Shared by every wrapper's toString to surround the comma-joined field list with square
     * brackets.
     */
    private static String encloseWithBrackets(String value) {
        return "[" + value + "]";
    }

}
