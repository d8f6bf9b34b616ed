/*
 * Turns one backend GetMScn response into SCN data for a single ECU, chosen by its diogenes name.
 * build first looks up the matching ECU response and then assembles three pieces: M-SCN data (the
 * ECU fields plus the response-level FIN/VIN), a de-duplicated list of write segments, and SCN
 * number data normalised by the base class. Secure-coding fields are copied only when the builder
 * is created as secure-coding relevant, and in that case a missing field aborts the build with an
 * exception. The response, flag and request type are fixed at construction, so one builder can
 * serve several ECUs of the same response.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnPart;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnSegment;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.UsedCertificate;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnNumberDataLegacy;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.ScnNumberDataBuilderLegacy;
import com.google.common.collect.Lists;

import java.util.Base64;
import java.util.List;
import java.util.Optional;

public class MScnDataBuilderLegacy extends MScnDataBuilderBase {

    private static final IBProtocol logger = IBProtocol.getLogger(MScnDataBuilderLegacy.class);

    private final GetMScnResponse asccGetMScnResponse;
    /**
     * Decides whether building requires and copies the key identifier, signature and certificate.
     */
    private final boolean isEcuSecureCodingRelevant;
    private final ScnRequestType requestType;

    public MScnDataBuilderLegacy(GetMScnResponse asccGetMScnResponse, boolean isEcuSecureCodingRelevant,
        ScnRequestType requestType) {
        this.asccGetMScnResponse = asccGetMScnResponse;
        this.isEcuSecureCodingRelevant = isEcuSecureCodingRelevant;
        this.requestType = requestType;
    }

    /**
     * Throws IllegalStateException when no ECU response matches or the match has no new ECU SCN
     * data. The success log runs only after all three parts are built without throwing.
     */
    public IScnData build(String diogenesName) {
        // The lookup runs first so later steps can rely on getNewEcuScnData being non-null.
        GetMScnResponse.EcuResponse ecuBackendResponse = getEcuResponseFor(diogenesName);
        EcuScnData ecuScnData = ecuBackendResponse.getNewEcuScnData();
        String message = "build ScnData for diogenesName= " + diogenesName + " requestType=" + requestType;
        logger.info("Try to " + message);
        ScnDataImpl scnData = new ScnDataImpl(buildMScnData(ecuBackendResponse),
            buildSegments(ecuScnData), buildScnNumberData(ecuScnData), requestType);
        logger.info("Succeeded - " + message);
        return scnData;
    }

    private IMScnData buildMScnData(GetMScnResponse.EcuResponse ecuResponse) {
        IMScnEcuData ecuData = createMScnEcu(ecuResponse);
        // VIN data comes from the whole response, not from the ECU entry, so every ECU of one
        // response gets the same FIN/VIN values.
        MScnVinData vinData = createMScnVinData();
        MScnData mscnData = new MScnData(ecuData, vinData);
        return mscnData;
    }

    /**
     * One write method is chosen for the whole ECU and stamped on every segment.
     */
    private List<IScnDataSegment> buildSegments(EcuScnData ecuScnData) {
        List<IScnDataSegment> segments = Lists.newArrayList();
        ScnWriteMethod segmentType;
        // A null, empty or whitespace-only type byte falls back to writing by segment number.
        if (StringUtils.isNullOrWhitespace(ecuScnData.getTypeByte())) {
            segmentType = ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER;
            logger.info("TypeByte not available, assuming write method " + segmentType);
        } else {
            // parseInt reads the type byte as a decimal number, so "1" passes 1 to
            // ScnWriteMethod.valueOf. A non-numeric value throws NumberFormatException.
            segmentType = ScnWriteMethod.valueOf(Integer.parseInt(ecuScnData.getTypeByte()));
        }

        List<EcuScnData.MScnSegment> mscnSegments = ecuScnData.getMScnSegments();
        for (EcuScnData.MScnSegment segment : mscnSegments) {
            ScnDataSegmentImpl adapterSegment = new ScnDataSegmentImpl(segment, segmentType);
            // contains relies on ScnDataSegmentImpl.equals, so that class decides which segments
            // count as duplicates. The first occurrence is kept and order is preserved, and each
            // check scans the list, so the loop is quadratic in the segment count.
            if (segments.contains(adapterSegment)) {
                logger.info("Filtered out duplicate entry: " + adapterSegment.toString());
                // already contained, not necessary to send this segment twice
            } else {
                segments.add(adapterSegment);
            }
        }
        return segments;
    }

    private MScnVinData createMScnVinData() {
        String fin = asccGetMScnResponse.getFin();
        String finOrVin = asccGetMScnResponse.getFinOrVin();
        String vin = asccGetMScnResponse.getVin();
        MScnVinData mScnVinData = new MScnVinData(fin, finOrVin, vin);
        return mScnVinData;
    }

    /**
     * Secure-coding data is set first, so a missing key identifier or certificate aborts before
     * any other field is copied.
     */
    private IMScnEcuData createMScnEcu(GetMScnResponse.EcuResponse ecuBackendResponse) {
        MScnEcuData mscnEcuData = new MScnEcuData();

        EcuScnData ecuScnData = ecuBackendResponse.getNewEcuScnData();

        setSecureCodingRelevantDataIfRequired(mscnEcuData, ecuBackendResponse, ecuScnData);
        mscnEcuData.setDiogenesName(ecuBackendResponse.getDiogenesName());
        mscnEcuData.setHwPartNumber(ecuBackendResponse.getHwPartNumber());
        mscnEcuData.setCvnMandatory(ecuScnData.isCvnMandatory());
        mscnEcuData.setGroupScn(ecuScnData.getGroupScn());
        // Copied into a new list, so the ECU data does not share the response's list; these SCNs
        // stay unnormalised, unlike those in the SCN number data.
        List<String> scnsToWrite = Lists.newArrayList(ecuScnData.getScnsToWriteInEcu());
        mscnEcuData.setParts(createMScnParts(ecuScnData));

        mscnEcuData.setTypeByte(ecuScnData.getTypeByte());
        mscnEcuData.setSegmentsCount(ecuScnData.getSegmentsCount());
        mscnEcuData.setScnsToWriteInEcu(scnsToWrite);
        // Unlike buildSegments, this keeps every backend segment, duplicates included.
        mscnEcuData.setSegments(createMScnSegments(ecuScnData));
        // An absent coding demand info is stored as null.
        mscnEcuData.setCodingDemandInfo(ecuScnData.getCodingDemandInfo().orElse(null));

        return mscnEcuData;
    }

    private void setSecureCodingRelevantDataIfRequired(MScnEcuData mscnEcuData,
        GetMScnResponse.EcuResponse ecu,
        EcuScnData ecuScnData) {
        if (isEcuSecureCodingRelevant) {
            // An explicit check gives a logged IllegalArgumentException instead of the
            // NoSuchElementException that get would throw.
            if (!ecu.getBackendKeyIdentifier().isPresent()) {
                String message = "Backend key identifier is not available";
                logger.error(message);
                throw new IllegalArgumentException(message);
            }
            mscnEcuData.setBackendKeyIdentifier(ecu.getBackendKeyIdentifier().get());
            mscnEcuData.setSignature(ecuScnData.getSignature());
            // Throws IllegalStateException when the ECU response reports no certificate.
            mscnEcuData.setUsedCertificate(createMScnUsedCebasCertificate(ecu));
        }
    }

    private IMScnUsedCertificateData createMScnUsedCebasCertificate(GetMScnResponse.EcuResponse ecu) {
        MScnUsedCertificateData mscnUsedCertificateData = new MScnUsedCertificateData();
        Optional<UsedCertificate> optUsedCertificate = ecu.getUsedCertificate();
        if (optUsedCertificate.isPresent()) {
            UsedCertificate usedCertificate = optUsedCertificate.get();
            mscnUsedCertificateData.setCertificate(decodeCertificateIfNecessary(usedCertificate.getCertificate()));
            mscnUsedCertificateData.setValidFrom(usedCertificate.getValidFrom());
            mscnUsedCertificateData.setNotValidAfter(usedCertificate.getNotValidAfter());
            // An absent serial number is stored as null.
            mscnUsedCertificateData.setSerialNumber(usedCertificate.getSerialNumber().orElse(null));
            return mscnUsedCertificateData;
        } else {
            throw new IllegalStateException("Required certificate is not available");
        }
    }

    /**
     * Any input the basic Base64 decoder accepts is treated as encoded and replaced by its decoded
     * bytes, and a warning is logged. Input it rejects is returned unchanged. An empty array
     * decodes to an empty array and still logs the warning.
     */
    private byte[] decodeCertificateIfNecessary(byte[] orgCertificate) {
        try {
            byte[] decodedCertificate = Base64.getDecoder().decode(orgCertificate);
            logger.warn(
                "Base64 decode certificate was necessary because it was base64 encoded before which is not expected");
            return decodedCertificate;
        } catch (IllegalArgumentException e) {
            return orgCertificate;
        }
    }

    /**
     * Copies each backend part field by field into a new part object, one per entry, in backend
     * order.
     */
    private List<IMScnPartData> createMScnParts(EcuScnData ecuScnData) {
        List<IMScnPartData> mscnParts = Lists.newArrayList();

        List<MScnPart> parts = ecuScnData.getMScnParts();
        for (MScnPart part : parts) {
            MScnPartData mscnPartData = new MScnPartData();
            mscnPartData.setPartNumber(part.getPartNumber());
            mscnPartData.setScn(part.getScn());
            mscnPartData.setVariant(part.getVariant());
            mscnPartData.setVartab(part.getVartab());
            mscnPartData.setVcdefVartab(part.getVcdefVartab());
            mscnPartData.setCvEqual(part.isCvEqual());
            mscnParts.add(mscnPartData);
        }
        return mscnParts;
    }

    /**
     * One segment data object per backend segment, in backend order.
     */
    private static List<IMScnSegmentData> createMScnSegments(EcuScnData ecuScnData) {
        List<IMScnSegmentData> mscnSegmentDataList = Lists.newArrayList();
        for (MScnSegment segment : ecuScnData.getMScnSegments()) {
            MScnSegmentData mScnSegmentData = createMScnSegmentData(segment);
            mscnSegmentDataList.add(mScnSegmentData);
        }
        return mscnSegmentDataList;
    }

    private static MScnSegmentData createMScnSegmentData(EcuScnData.MScnSegment segment) {
        String codestring = segment.getCodestring();
        String sid = segment.getSid();
        String did = segment.getDid();
        int segmentNumber = segment.getSegmentNumber();
        String partNumber = segment.getPartNumber();
        return new MScnSegmentData(codestring, sid, did, segmentNumber, partNumber);
    }

    /**
     * Returns the first ECU response whose diogenes name equals the argument. A null argument
     * matches nothing and ends in IllegalStateException, while an entry with a null name makes
     * equals throw NullPointerException.
     */
    private GetMScnResponse.EcuResponse getEcuResponseFor(String diogenesName) {
        Optional<GetMScnResponse.EcuResponse> optResponse = asccGetMScnResponse.getEcuResponses()
            .stream()
            .filter(ecu -> ecu.getDiogenesName().equals(diogenesName))
            .findFirst();
        if (!optResponse.isPresent()) {
            throw new IllegalStateException(
                "No Backend ecu response data found for diogenesname (in GetMScn response) " + diogenesName);
        } else {
            EcuResponse ecuResponse = optResponse.get();
            // A match without new ECU SCN data is also rejected, so callers never get a null
            // getNewEcuScnData.
            if (ecuResponse.getNewEcuScnData() != null) {
                return ecuResponse;
            } else {
                throw new IllegalStateException("No Backend ecu scn data found for diogenesname (in GetMScn response) "
                    + diogenesName);
            }
        }
    }

    /**
     * SCN numbers come from the legacy number builder and are then normalised to 16 characters.
     */
    private IScnNumberData buildScnNumberData(EcuScnData ecuScnData) {
        IScnNumberData scnData = new ScnNumberDataBuilderLegacy(ecuScnData).build();
        return normalizeScnNumberData(scnData);
    }

    /**
     * An absent group SCN stays null, while a short list entry such as "1234" becomes the
     * sixteen-zero default. The constructor takes the target list before the VEDOC list.
     */
    private IScnNumberData normalizeScnNumberData(IScnNumberData scnNumberData) {
        String groupScn = normalizeGroupScn(scnNumberData.getGroupScn());
        List<String> scnVedoc = normalizeScnList(scnNumberData.getScnVedoc());
        List<String> scnToWriteInEcu = normalizeScnList(scnNumberData.getTargetScnNumberFromBackend());
        ScnNumberDataLegacy normalizedScnNumberData;
        normalizedScnNumberData = new ScnNumberDataLegacy(groupScn, scnToWriteInEcu, scnVedoc);
        return normalizedScnNumberData;
    }

}
