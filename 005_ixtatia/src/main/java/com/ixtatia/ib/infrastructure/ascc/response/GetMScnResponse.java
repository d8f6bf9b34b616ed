/*
 * Adapts an SCN response object bound from XML to the backend interface by wrapping it and its
 * nested metadata, certificate, part, segment and ECU records in small read-only adapters. The
 * constructor builds the optional metadata wrapper and the ECU list up front. Each ECU creates its
 * SCN data on request, and that data maps its parts and segments when it is constructed. Most
 * getters read straight through to the wrapped bound object, while the getValidated methods pair a
 * value with a validator for callers to check. Each level's toString nests the output of the
 * levels below it inside square brackets.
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
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.FinValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ListValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ScnValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * {@link ScnResponseResponseBO} wrapper implementation.
 *
 */
public class GetMScnResponse extends Response implements BackendResponseData.IGetMScnResponse {

    /**
     * Read-only view of the response's metadata block; every getter reads through to the bound
     * object rather than keeping its own copy of the strings.
     */
    public static class MiniTbeMetaData implements IMiniTbeMetaData {
        private final MiniTbeMetaDataV2 asccMiniTbeMetaData;

        /**
         * Stores the reference as given, with no null check, so the outer class creates it only
         * for a non-null block (see createMiniTbeBetaData).
         */
        public MiniTbeMetaData(MiniTbeMetaDataV2 asccMiniTbeMetaData) {
            super();
            this.asccMiniTbeMetaData = asccMiniTbeMetaData;
        }

        @Override
        public String getMtbeErw() {
            return asccMiniTbeMetaData.getMtbeErw();
        }

        @Override
        public String getMtbeSst() {
            return asccMiniTbeMetaData.getMtbeSst();
        }

        @Override
        public String getDokKenner() {
            return asccMiniTbeMetaData.getDokKenner();
        }

        @Override
        public String toString() {
            // Produces "MiniTbeMetaData  [getMtbeErw()=..., getMtbeSst()=...,
            // getDokKenner()=...]", with two spaces before the brackets; null values print as the
            // text null.
            return new StringBuilder().append(MiniTbeMetaData.class.getSimpleName()).append("  ")
                    .append(encloseWithBrackets(new StringBuilder()
                        .append("getMtbeErw()=").append(getMtbeErw())
                        .append(", getMtbeSst()=").append(getMtbeSst())
                        .append(", getDokKenner()=").append(getDokKenner())
                        .toString()))
                    .toString();
        }
    }

    /**
     * Adapter for the certificate of one ECU response, reached only through
     * EcuResponse.getUsedCertificate when the response carries one.
     */
    public static class UsedCertificate implements IUsedCertificate {
        private final UsedCertificateV2 asccUsedCertificate;

        public UsedCertificate(UsedCertificateV2 asccUsedCertificate) {
            super();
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
            // The serial number is optional in the response, so a null from the bound object
            // becomes Optional.empty() instead of a null return.
            return Optional.ofNullable(asccUsedCertificate.getSerialNumber());
        }

        @Override
        public String toString() {
            // Byte arrays go through Arrays.toString so their contents appear in the output; the
            // serial number prints in its Optional form.
            return new StringBuilder().append(UsedCertificate.class.getSimpleName()).append("  ")
                    .append(encloseWithBrackets(new StringBuilder()
                        .append("getCertificate()=").append(Arrays.toString(getCertificate()))
                        .append(", getSubjectKeyIdentifier()=").append(Arrays.toString(getSubjectKeyIdentifier()))
                        .append(", getValidFrom()=").append(getValidFrom())
                        .append(", getNotValidAfter()=").append(getNotValidAfter())
                        .append(", getSerialNumber()=").append(getSerialNumber())
                        .toString()))
                    .toString();
        }
    }

    /**
     * Adapter for one part entry of an ECU's SCN data; EcuScnData creates one for each element of
     * the bound parts list.
     */
    public static class MScnPart implements IMScnPart {
        private final PartV2 asccPart;

        public MScnPart(PartV2 asccPart) {
            super();
            this.asccPart = asccPart;
        }

        @Override
        public String getPartNumber() {
            return asccPart.getPartNumber();
        }

        @Override
        public String getScn() {
            return asccPart.getScn();
        }

        @Override
        public String getVartab() {
            return asccPart.getVartab();
        }

        @Override
        public String getVariant() {
            return asccPart.getVariant();
        }

        @Override
        public String getVcdefVartab() {
            return asccPart.getVcdefVartab();
        }

        @Override
        public Boolean isCvEqual() {
            return asccPart.isCvEqual();
        }

        @Override
        public String toString() {
            return new StringBuilder().append(MScnPart.class.getSimpleName()).append("  ")
                    .append(encloseWithBrackets(new StringBuilder()
                        .append("getPartNumber()=").append(getPartNumber())
                        .append(", getScn()=").append(getScn())
                        .append(", getVartab()=").append(getVartab())
                        .append(", getVariant()=").append(getVariant())
                        .append(", getVcdefVartab()=").append(getVcdefVartab())
                        .append(", isCvEqual()=").append(isCvEqual())
                        .toString()))
                    .toString();
        }
    }

    /**
     * Adapter for one segment entry; EcuScnData creates one for each element of the bound segments
     * list.
     */
    public static class MScnSegment implements IMScnSegment {
        private final SegmentV2 asccSegment;

        public MScnSegment(SegmentV2 asccSegment) {
            super();
            this.asccSegment = asccSegment;
        }

        @Override
        public String getCodestring() {
            return asccSegment.getCodestring();
        }

        @Override
        public String getSid() {
            return asccSegment.getSid();
        }

        @Override
        public String getDid() {
            return asccSegment.getDid();
        }

        @Override
        public int getSegmentNumber() {
            // The bound segment number may be null, and it is mapped to 0 so the int return type
            // never unboxes a null: a missing number yields 0, and 7 yields 7.
            Integer segmentNumber = asccSegment.getSegmentNumber();
            return segmentNumber != null ? segmentNumber.intValue() : 0;
        }

        @Override
        public String getPartNumber() {
            return asccSegment.getPartNumber();
        }

        @Override
        public String toString() {
            return new StringBuilder().append(MScnSegment.class.getSimpleName()).append("  ")
                    .append(encloseWithBrackets(new StringBuilder()
                        .append("getCodestring()=").append(getCodestring())
                        .append(", getSid()=").append(getSid())
                        .append(", getDid()=").append(getDid())
                        .append(", getSegmentNumber()=").append(getSegmentNumber())
                        .append(", getPartNumber()=").append(getPartNumber())
                        .toString()))
                    .toString();
        }
    }

    /**
     * SCN data of one ECU. Unlike the other adapters, it copies the parts and segments into new
     * wrapper lists once, at construction, so later changes to the bound lists' membership are not
     * reflected in getMScnParts or getMScnSegments.
     */
    public static class EcuScnData implements IEcuScnData {
        private final EcuDataResponseV2 asccEcuScnData;
        private final List<IMScnPart> mScnParts;
        private final List<IMScnSegment> mScnSegments;

        /**
         * Requires getParts() and getSegments() to return non-null containers, because both are
         * read immediately to build the wrapper lists.
         */
        public EcuScnData(EcuDataResponseV2 asccEcuScnData) {
            super();
            this.asccEcuScnData = asccEcuScnData;
            mScnParts = createMScnParts(asccEcuScnData.getParts());
            mScnSegments = createMScnSegments(asccEcuScnData.getSegments());
        }

        private List<IMScnPart> createMScnParts(PartsListV2 asccParts) {
            // Keeps source order with one MScnPart per element, so a list of three parts yields
            // three wrappers in the same positions; an empty list yields an empty list.
            return asccParts.getPart().stream().map(MScnPart::new).collect(Collectors.toList());
        }

        private List<IMScnSegment> createMScnSegments(SegmentsListV2 asccSegments) {
            // Same mapping as for parts, producing one MScnSegment per bound segment in source
            // order.
            return asccSegments.getSegment().stream().map(MScnSegment::new).collect(Collectors.toList());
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

        @Override
        public int getSegmentsCount() {
            // The response reports this count itself; it is not computed from
            // getMScnSegments().size(), so the two values can differ.
            return asccEcuScnData.getSegmentsCount();
        }

        @Override
        public boolean isCvnMandatory() {
            return asccEcuScnData.isIsCvnMandatory();
        }

        @Override
        public List<IMScnPart> getMScnParts() {
            // Returns the list built in the constructor, the same instance on every call.
            return mScnParts;
        }

        @Override
        public List<IMScnSegment> getMScnSegments() {
            return mScnSegments;
        }

        @Override
        public List<String> getScnsToWriteInEcu() {
            // Reads through the nested container on each call, so that container must be non-null.
            return asccEcuScnData.getScnsToWriteInEcu().getScnToWriteInEcu();
        }

        public Validated<List<String>> getValidatedScnsToWriteInEcu() {
            // Pairs the list that getScnsToWriteInEcu returns with a ListValidator built around
            // ScnValidator.
            return Validated.of(
                    asccEcuScnData.getScnsToWriteInEcu().getScnToWriteInEcu(),
                    new ListValidator(new ScnValidator(), false));
        }

        @Override
        public String toString() {
            // The part and segment lists format through their elements' own toString methods, and
            // the signature bytes go through Arrays.toString.
            return new StringBuilder().append(EcuScnData.class.getSimpleName()).append("  ")
                    .append(encloseWithBrackets(new StringBuilder()
                        .append("getGroupScn()=").append(getGroupScn())
                        .append(", getSignature()=").append(Arrays.toString(getSignature()))
                        .append(", getTypeByte()=").append(getTypeByte())
                        .append(", getSegmentsCount()=").append(getSegmentsCount())
                        .append(", isCvnMandatory()=").append(isCvnMandatory())
                        .append(", getMScnParts()=").append(getMScnParts())
                        .append(", getMScnSegments()=").append(getMScnSegments())
                        .append(", getScnsToWriteInEcu()=").append(getScnsToWriteInEcu())
                        .toString()))
                    .toString();
        }
    }

    /**
     * Adapter for one ECU entry: only the SCN data and the certificate get wrapper objects, and
     * the other values pass straight through.
     */
    public static class EcuResponse implements IEcuResponse {
        private final EcuResponseV2 asccEcuResponse;

        public EcuResponse(EcuResponseV2 asccEcuResponse) {
            super();
            this.asccEcuResponse = asccEcuResponse;
        }

        @Override
        public String getDiogenesName() {
            return asccEcuResponse.getDiogenesName();
        }

        @Override
        public String getHwPartNumber() {
            return asccEcuResponse.getHwPartNumber();
        }

        @Override
        public IEcuScnData getNewEcuScnData() {
            // Builds a new EcuScnData on every call, which re-maps the parts and segments each
            // time, so two calls return distinct but equivalent objects; keep the result if you
            // need it more than once.
            return new EcuScnData(asccEcuResponse.getNew());
        }

        public Validated<IEcuScnData> getValidatedNewEcuScnData() {
            // Wraps another new EcuScnData, separate from any instance returned by
            // getNewEcuScnData, together with a ComplexTypeValidator.
            return Validated.of(new EcuScnData(asccEcuResponse.getNew()), new ComplexTypeValidator());
        }

        @Override
        public Optional<byte[]> getBackendKeyIdentifier() {
            return Optional.ofNullable(asccEcuResponse.getBackendKeyIdentifier());
        }

        @Override
        public Optional<IUsedCertificate> getUsedCertificate() {
            UsedCertificateV2 usedCertificate = asccEcuResponse.getUsedCertificate();
            // A missing certificate maps to Optional.empty(); a present one is wrapped again on
            // each call.
            return usedCertificate == null ? Optional.empty() : Optional.of(new UsedCertificate(usedCertificate));
        }

        @Override
        public String toString() {
            // Calls getNewEcuScnData, so formatting also rebuilds this ECU's part and segment
            // wrappers.
            return new StringBuilder().append(EcuResponse.class.getSimpleName()).append("  ")
                    .append(encloseWithBrackets(new StringBuilder()
                        .append("getDiogenesName()=").append(getDiogenesName())
                        .append(", getHwPartNumber()=").append(getHwPartNumber())
                        .append(", getNewEcuScnData()=").append(getNewEcuScnData())
                        .append(", getBackendKeyIdentifier()=").append(getBackendKeyIdentifier())
                        .append(", getUsedCertificate()=").append(getUsedCertificate())
                        .toString()))
                    .toString();
        }
    }

    /**
     * The bound response, used by the pass-through getters and returned unchanged by
     * getOriginalAsccResponseBo.
     */
    private final ScnResponseResponseBO responseBo;
    /**
     * Null when the response has no metadata block; exposed only through getMiniTbeMetaData as an
     * Optional.
     */
    private final MiniTbeMetaData miniTbeMetaData;
    private final List<IEcuResponse> ecus;

    /**
     * Requires a non-null response whose ECU container is non-null; only the metadata block may be
     * absent.
     */
    public GetMScnResponse(ScnResponseResponseBO responseBo) {
        super();
        this.responseBo = responseBo;
        this.miniTbeMetaData = createMiniTbeBetaData(responseBo.getMiniTbeMetaData());
        this.ecus = createEcusFromResponseBO(responseBo.getEcus());
    }

    private MiniTbeMetaData createMiniTbeBetaData(MiniTbeMetaDataV2 asccMiniTbeMetaData) {
        // This null check is what makes the metadata optional, because the wrapper's constructor
        // accepts any reference.
        return asccMiniTbeMetaData != null ? new MiniTbeMetaData(asccMiniTbeMetaData) : null;
    }

    private List<IEcuResponse> createEcusFromResponseBO(EcusResponseListV2 asccEcuResponses) {
        // Creates one EcuResponse per bound ECU entry in source order; an empty bound list gives
        // an empty result.
        return asccEcuResponses.getEcu().stream().map(EcuResponse::new).collect(Collectors.toList());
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

    public Validated<String> getValidatedFinOrVin() {
        // The same FinValidator checks the combined value, the FIN and the VIN in all three
        // getValidated methods.
        return Validated.of(responseBo.getFinOrVin(), new FinValidator());
    }

    public Validated<String> getValidatedFin() {
        return Validated.of(responseBo.getFin(), new FinValidator());
    }

    public Validated<String> getValidatedVin() {
        return Validated.of(responseBo.getVin(), new FinValidator());
    }

    @Override
    public List<IEcuResponse> getEcuResponses() {
        return ecus;
    }

    public Validated<List<IEcuResponse>> getValidatedEcuResponses() {
        // Validates the same list instance that getEcuResponses returns, using a ListValidator
        // around ComplexTypeValidator.
        return Validated.of(ecus, new ListValidator(new ComplexTypeValidator(), false));
    }

    @Override
    public Optional<IMiniTbeMetaData> getMiniTbeMetaData() {
        // Turns the null stored for a missing metadata block into Optional.empty().
        return Optional.ofNullable(miniTbeMetaData);
    }

    @Override
    public Optional<String> getEventId() {
        return Optional.ofNullable(responseBo.getEventId());
    }

    public Set<String> getFinAndVin() {
        // Collects the distinct non-null identifiers, and the HashSet merges duplicates: FIN "A",
        // combined "A" and VIN "B" give {A, B}, while three nulls give an empty set. The set's
        // iteration order is not defined.
        Set<String> result = new HashSet<String>();
        if (responseBo.getFin() != null)
            result.add(responseBo.getFin());
        if (responseBo.getFinOrVin() != null)
            result.add(responseBo.getFinOrVin());
        if (responseBo.getVin() != null)
            result.add(responseBo.getVin());
        return result;
    }

    public ScnResponseResponseBO getOriginalAsccResponseBo() {
        return responseBo;
    }

    @Override
    public String toString() {
        // Unwraps the event id with orElse(null) so it prints as the value or null, while the
        // metadata prints in Optional form; the whole bound object is appended as well.
        return new StringBuilder().append("GetMScnResponse ")
                .append(encloseWithBrackets(new StringBuilder()
                    .append("getFinOrVin()=").append(getFinOrVin())
                    .append(", getFin()=").append(getFin())
                    .append(", getVin()=").append(getVin())
                    .append(", getEcuResponses()=").append(getEcuResponses())
                    .append(", getMiniTbeMetaData()=").append(getMiniTbeMetaData())
                    .append(", getFinAndVin()=").append(getFinAndVin())
                    .append(", getOriginalAsccResponseBo()=").append(getOriginalAsccResponseBo())
                    .append(", getEventId()=").append(getEventId().orElse(null))
                    .toString()))
                .toString();
    }

    /**
     * Shared by the toString methods of all the nested classes; "x=1" becomes "[x=1]".
     */
    private static String encloseWithBrackets(String value) {
        return new StringBuilder().append("[").append(value).append("]").toString();
    }

    @Override
    public boolean isValid() {
        // Validity of the whole response is decided by applying a ComplexTypeValidator to this
        // object.
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
