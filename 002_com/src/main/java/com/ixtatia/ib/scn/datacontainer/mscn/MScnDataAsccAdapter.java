/*
 * Converts a GetMScnResponse into the IScnData view for one ECU, picked by exact diogenes name
 * match. The constructor does all the work eagerly and in a fixed order. It first builds an
 * MScnData copy of the response fields. It then derives the ScnNumberData, which throws
 * IllegalStateException when the ECU is absent or its SCN lists are empty. Last, it turns that
 * ECU's segments into write-ready segment objects, dropping duplicates. After construction the
 * getters only return these prepared results.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse.MScnPart;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse.MScnSegment;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse.MiniTbeMetaData;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse.UsedCertificate;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.ScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.ixtatia.ib.scn.util.ScnNumberDataBuilder;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Optional;

/**
 * Adapter Class that maps GetMScnResponse to IScnData
 * 
 */
public class MScnDataAsccAdapter implements IScnData {

    private static final IBProtocol logger = IBProtocol.getLogger(MScnDataAsccAdapter.class);

    private final GetMScnResponse data;
    /**
     * Filled once by fillSegments in response order and returned directly by getSegments, so every
     * caller sees this same list.
     */
    private final List<IScnDataSegment> segments = Lists.newArrayList();
    private final String diogenesName;
    /**
     * Replaced by a present value in the constructor before any getter can run; a failed build
     * aborts construction instead.
     */
    private Optional<MScnData> mscnDataOptional = Optional.empty();
    private final ScnNumberData scnNumberData;
    private final boolean isEcuSecureCodingRelevant;

    /**
     * Constructor
     * 
     * @param data the mscn response
     * @param diogenesName the diogenes name
     * @param isEcuSecureCodingRelevant whether the ecu is secure coding relevant (indicates availability of additional
     *            certificate data in responses)
     */
    public MScnDataAsccAdapter(GetMScnResponse data, String diogenesName, boolean isEcuSecureCodingRelevant) {

        this.data = data;
        this.diogenesName = diogenesName;
        this.isEcuSecureCodingRelevant = isEcuSecureCodingRelevant;

        // createMScnData runs first and calls get() on several response values, so a response
        // lacking FIN, VIN, FIN-or-VIN or ECU responses fails here, before the SCN checks.
        mscnDataOptional = Optional.of(createMScnData());
        scnNumberData = createScnNumberData();

        // Segments are filled last, after createScnNumberData has confirmed that the ECU exists in
        // the response.
        fillSegments();
    }

    private void fillSegments() {
        // Unlike getEcuScnData this loop does not stop at the first match: segments from every
        // entry with the name are gathered, and an identical segment repeated across entries is
        // kept once.
        List<EcuResponse> ecuDataResponses = data.getEcuResponses().get();
        for (EcuResponse ecu : ecuDataResponses) {

            final String diogenesNameInVP = ecu.getDiogenesName();
            if (diogenesNameInVP.equals(diogenesName)) {
                EcuScnData newEcuScnData = ecu.getNewEcuScnData().get();

                final String typeByteStr = newEcuScnData.getTypeByte();
                final ScnWriteMethod segmentType;
                // A missing type byte falls back to writing by segment number; otherwise the
                // string is parsed as a decimal int, e.g. '1' gives valueOf(1), and non-numeric
                // text throws NumberFormatException.
                if (StringUtils.isNullOrEmpty(typeByteStr)) {
                    segmentType = ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER;
                    logger.info("TypeByte not available, assuming write method " + segmentType);
                } else {
                    segmentType = ScnWriteMethod.valueOf(Integer.parseInt(typeByteStr));
                }

                List<MScnSegment> mscnSegments = newEcuScnData.getMScnSegments();
                for (MScnSegment segment : mscnSegments) {
                    MScnDataAsccAdapterSegment adapterSegment = new MScnDataAsccAdapterSegment(segment, segmentType);
                    // contains relies on the segment's equals, so a segment is dropped only when
                    // number, bytes, SID, DID and type all match an earlier one.
                    if (segments.contains(adapterSegment)) {
                        logger.info("Filtered out duplicate entry: " + adapterSegment.toString());
                    } else {
                        segments.add(adapterSegment);
                    }
                }
            }
        }
    }

    /**
     * Validates the backend data before use: the ECU must exist and the target SCN list must be
     * non-empty. The Vedoc SCN list may be empty only when a group SCN is present.
     */
    private ScnNumberData createScnNumberData() {
        final EcuScnData ecuScnData = getEcuScnData();
        if (ecuScnData == null) {
            throw new IllegalStateException("No EcuScnData found for diogenesname " + diogenesName);
        }
        final ScnNumberData scnData =
                new ScnNumberDataBuilder(ecuScnData).build();

        if (scnData.getTargetScnNumberFromBackend().isEmpty()) {
            throw new IllegalStateException("Scn list to write in ecu is empty");
        }
        if (!scnData.getGroupScn().isPresent() && scnData.getScnVedoc().isEmpty()) {
            throw new IllegalStateException("Vedoc scn list is empty");
        }
        return scnData;
    }

    @SuppressWarnings("javadoc")
    @Override
    public List<IScnDataSegment> getSegments() {
        return this.segments;
    }

    @SuppressWarnings("javadoc")
    @Override
    public IScnDataSegment getSegmentBySegmentNumber(int segmentNumber)
            throws ScnDataException {
        // Returns the first segment with the requested number; segments with the same number but
        // different content are all kept, and only the earliest is found here.
        for (IScnDataSegment data : segments) {
            if (segmentNumber == data.getSegmentNumber()) {
                return data;
            }
        }

        throw new ScnDataException(
                "The given segment number " + segmentNumber + " was not specified for coding");
    }

    @SuppressWarnings("javadoc")
    @Override
    public ScnNumberData getScnNumberData() {
        return scnNumberData;
    }

    @SuppressWarnings("javadoc")
    @Override
    public boolean isCvnRelevant() {
        // Reads the CVN flag from the MScnData built at construction.
        if (mscnDataOptional.isPresent()) {
            IMScnData mscnData = mscnDataOptional.get();
            return mscnData.getEcu().isCvnMandatory();
        }
        return false;
    }

    @SuppressWarnings("javadoc")
    @Override
    public ScnWriteMethod getTypeForAquaLogging() {
        // Takes the first segment's type; with no segments it falls back to the same default used
        // for a missing type byte.
        if (!segments.isEmpty()) {
            return segments.get(0).getType();
        }
        return ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER;
    }

    @SuppressWarnings("javadoc")
    @Override
    public Optional<MScnData> getMScnData() {
        return this.mscnDataOptional;
    }

    private MScnData createMScnData() {
        MScnData mscnData = new MScnData();
        // FIN, FIN-or-VIN and VIN must be present for get() to succeed; only the event id may be
        // absent, and then becomes null.
        mscnData.setFin(data.getFin().get());
        mscnData.setFinOrVin(data.getFinOrVin().get());
        mscnData.setVin(data.getVin().get());
        mscnData.setMiniTbeMetaData(createMScnMiniTbeMetaData());
        mscnData.setEventId(data.getEventId().orElse(null));
        mscnData.setEcu(createMScnEcu());
        return mscnData;
    }

    private IMScnMiniTbeMetaData createMScnMiniTbeMetaData() {
        MScnMiniTbeMetaData mscnMiniTbeMetaData = new MScnMiniTbeMetaData();

        // Absent metadata yields empty strings for all three fields rather than nulls.
        final Optional<MiniTbeMetaData> miniTbeData = data.getMiniTbeMetaData();
        if (miniTbeData.isPresent()) {
            mscnMiniTbeMetaData.setDokKenner(miniTbeData.get().getDokKenner());
            mscnMiniTbeMetaData.setMtbeErw(miniTbeData.get().getMtbeErw());
            mscnMiniTbeMetaData.setMtbeSst(miniTbeData.get().getMtbeSst());
        } else {
            mscnMiniTbeMetaData.setDokKenner("");
            mscnMiniTbeMetaData.setMtbeErw("");
            mscnMiniTbeMetaData.setMtbeSst("");
        }
        return mscnMiniTbeMetaData;
    }

    private IMScnEcuData createMScnEcu() {
        MScnEcuData mscnEcuData = new MScnEcuData();
        // Each matching ECU entry overwrites the same MScnEcuData, so with repeated names the last
        // match wins; with no match an unfilled MScnEcuData is returned.
        List<EcuResponse> ecus = data.getEcuResponses().get();
        for (EcuResponse ecu : ecus) {
            if (ecu.getDiogenesName().equals(diogenesName)) {
                EcuScnData ecuScnData = ecu.getNewEcuScnData().get();
                // Secure coding data is handled first, so a missing key identifier or certificate
                // aborts construction before any other field is copied.
                setSecureCodingRelevantDataIfRequired(mscnEcuData, ecu, ecuScnData);
                mscnEcuData.setDiogenesName(ecu.getDiogenesName());
                mscnEcuData.setHwPartNumber(ecu.getHwPartNumber());
                mscnEcuData.setCvnMandatory(ecuScnData.isCvnMandatory());
                mscnEcuData.setGroupScn(ecuScnData.getGroupScn());
                mscnEcuData.setTypeByte(ecuScnData.getTypeByte());
                mscnEcuData.setSegmentsCount(ecuScnData.getSegmentsCount());
                mscnEcuData.setParts(createMScnParts(ecuScnData));
                // Lists.newArrayList makes a new list, so the built data does not share the
                // response's list object.
                List<String> scnsToWrite = Lists.newArrayList(ecuScnData.getScnsToWriteInEcu().get());
                mscnEcuData.setScnsToWriteInEcu(scnsToWrite);
                mscnEcuData.setSegments(createMScnSegments(ecuScnData));
            }
        }
        return mscnEcuData;
    }

    private void setSecureCodingRelevantDataIfRequired(MScnEcuData mscnEcuData, EcuResponse ecu,
            EcuScnData ecuScnData) {
        // Key identifier, signature and certificate are copied only for secure-coding-relevant
        // ECUs; for those, a missing key identifier or certificate throws.
        if (isEcuSecureCodingRelevant) {
            if (!ecu.getBackendKeyIdentifier().isPresent()) {
                logger.error("Backend key identifier is not available");
                throw new IllegalArgumentException("Backend key identifier is not available");
            }

            mscnEcuData.setBackendKeyIdentifier(ecu.getBackendKeyIdentifier().get());
            mscnEcuData.setSignature(ecuScnData.getSignature());
            mscnEcuData.setUsedCertificate(createMScnUsedCebasCertificate(ecu));
        }
    }

    private IMScnUsedCertificateData createMScnUsedCebasCertificate(EcuResponse ecu) {
        MScnUsedCertificateData mscnUsedCertificateData = new MScnUsedCertificateData();
        Optional<UsedCertificate> optUsedCertificate = ecu.getUsedCertificate();
        if (optUsedCertificate.isPresent()) {
            UsedCertificate usedCertificate = optUsedCertificate.get();
            mscnUsedCertificateData.setCertificate(decodeCertificateIfNecessary(usedCertificate.getCertificate()));
            mscnUsedCertificateData.setValidFrom(usedCertificate.getValidFrom());
            mscnUsedCertificateData.setNotValidAfter(usedCertificate.getNotValidAfter());
            mscnUsedCertificateData.setSerialNumber(usedCertificate.getSerialNumber().orElse(null));
        } else {
            throw new IllegalStateException("Required certificate is not available");
        }
        return mscnUsedCertificateData;
    }

    /**
     * Tries Base64 decoding first: input that decodes is returned decoded with a warning, and
     * input the decoder rejects is returned unchanged.
     */
    private byte[] decodeCertificateIfNecessary(byte[] orgCertificate) {
        try {
            // {@code getDecoder().decode(byte[])} may throw {@link IllegalArgumentException}, when the certificate data
            // is not Base64 encoded (see API docs)
            final byte[] decodedCertificate = Base64.getDecoder().decode(orgCertificate);

            logger.warn(
                    "Base64 decode certificate was necessary because it was base64 encoded before which is not expected");
            return decodedCertificate;
        } catch (IllegalArgumentException iae) {
            // ignore exception in case where no base64 encoding was necessary
            return orgCertificate;
        }
    }

    /**
     * Copies each part field by field in response order, with no filtering.
     */
    private List<IMScnPartData> createMScnParts(EcuScnData ecuScnData) {
        List<IMScnPartData> mscnPartDataList = Lists.newArrayList();

        List<MScnPart> parts = ecuScnData.getMScnParts();
        for (MScnPart part : parts) {
            MScnPartData mscnPartData = new MScnPartData();
            mscnPartData.setPartNumber(part.getPartNumber());
            mscnPartData.setScn(part.getScn());
            mscnPartData.setVariant(part.getVariant());
            mscnPartData.setVartab(part.getVartab());
            mscnPartData.setVcdefVartab(part.getVcdefVartab());
            mscnPartData.setCvEqual(part.isCvEqual());
            mscnPartDataList.add(mscnPartData);
        }

        return mscnPartDataList;
    }

    /**
     * Builds the segment list kept in MScnData; unlike fillSegments it keeps duplicates.
     */
    private List<IMScnSegmentData> createMScnSegments(EcuScnData ecuScnData) {
        List<IMScnSegmentData> mscnSegmentDataList = Lists.newArrayList();

        List<MScnSegment> segmentList = ecuScnData.getMScnSegments();
        for (MScnSegment segment : segmentList) {
            MScnSegmentData mscnSegmentData = new MScnSegmentData();
            mscnSegmentData.setCodestring(segment.getCodestring());
            mscnSegmentData.setDid(segment.getDid());
            mscnSegmentData.setPartNumber(segment.getPartNumber());
            mscnSegmentData.setSegmentNumber(segment.getSegmentNumber());
            mscnSegmentData.setSid(segment.getSid());
            mscnSegmentDataList.add(mscnSegmentData);
        }

        return mscnSegmentDataList;
    }

    /**
     * Returns the first matching entry's SCN data, or null when no ECU has the name;
     * createScnNumberData turns that null into an exception.
     */
    private EcuScnData getEcuScnData() {
        EcuScnData ecuScnData = null;
        List<EcuResponse> ecuDataResponses = data.getEcuResponses().get();
        for (EcuResponse ecu : ecuDataResponses) {
            if (ecu.getDiogenesName().equals(diogenesName)) {
                ecuScnData = ecu.getNewEcuScnData().get();
                break;
            }
        }
        return ecuScnData;
    }

    /**
     * Holds the scn data of a requested segment
     * 
     * 
     */
    private static class MScnDataAsccAdapterSegment implements IScnDataSegment {

        /**
         * The codestring is converted to bytes once, at construction, by CodingUtil.
         */
        private final byte[] dataToBeWritten;
        private final int segmentNumber;
        private final ScnWriteMethod type;
        /**
         * A null or empty SID or DID from the response becomes Optional.empty, so equals and
         * hashCode treat both alike.
         */
        private final Optional<String> sid;
        private final Optional<String> did;

        public MScnDataAsccAdapterSegment(final MScnSegment segment, final ScnWriteMethod type) {
            dataToBeWritten = CodingUtil.convertStringToBytes(segment.getCodestring());
            segmentNumber = segment.getSegmentNumber();
            if (Strings.isNullOrEmpty(segment.getSid())) {
                sid = Optional.empty();
            } else {
                sid = Optional.of(segment.getSid());
            }
            if (Strings.isNullOrEmpty(segment.getDid())) {
                did = Optional.empty();
            } else {
                did = Optional.of(segment.getDid());
            }
            this.type = type;
        }

        @Override
        public byte[] getDataToBeWritten() {
            return dataToBeWritten;
        }

        @Override
        public int getSegmentNumber() {
            return segmentNumber;
        }

        @Override
        public ScnWriteMethod getType() {
            return type;
        }

        @Override
        public Optional<String> getLid() {
            // An ASCC segment carries no LID, so this is always empty.
            return Optional.empty();
        }

        @Override
        public Optional<String> getSid() {
            return sid;
        }

        @Override
        public Optional<String> getDid() {
            return did;
        }

        @Override
        public boolean equals(Object otherObj) {
            if (this == otherObj) {
                return true;
            }
            if (otherObj == null) {
                return false;
            }
            // Needs the exact same class before fields are compared.
            if (otherObj.getClass() != getClass()) {
                return false;
            }

            MScnDataAsccAdapterSegment otherSegment = (MScnDataAsccAdapterSegment) otherObj;
            return equalsSegment(otherSegment);
        }

        private boolean equalsSegment(MScnDataAsccAdapterSegment otherSegment) {
            return segmentNumber == otherSegment.segmentNumber
                    && Arrays.equals(dataToBeWritten, otherSegment.dataToBeWritten)
                    && sid.equals(otherSegment.sid)
                    && did.equals(otherSegment.did)
                    && type.equals(otherSegment.type);
        }

        @Override
        public int hashCode() {
            // deepHashCode hashes the byte array by content, matching Arrays.equals in
            // equalsSegment, so equal segments give equal hashes.
            return Arrays.deepHashCode(new Object[] { dataToBeWritten, segmentNumber, type, sid, did });
        }

        @Override
        public String toString() {
            // Used in the duplicate log message; the data bytes are shown through
            // CodingUtil.toString in upper case.
            return "SegmentData {segmentNumber=" + segmentNumber + ", type=" + type + ", sid=" + sid + ", lid=" + did
                    + ", dataToBeWritten=" + CodingUtil.toString(dataToBeWritten).toUpperCase() + "}";
        }

    }
}
