/*
 * Builds a CodingDataContainerModel from the ECU context. build reads the backend target SCN data
 * once, then fills in the author, tool, modification time, one file info, one ECU coding record,
 * one certificate and one vehicle. The ECU record refers to the file, and the vehicle's signature
 * refers to the coding set and the certificate, through the fixed IDs below. Records follow the
 * order of the VCD list, and each takes its SID and DID from the backend segment with the same
 * segment number. The builder keeps no state between calls, so build may be called again with
 * another VCD list.
 */
package com.ixtatia.ib.scn.util.sgde;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnEcuData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnSegmentData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnUsedCertificateData;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingCertificateModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataContainerModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataRecordModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingSignatureModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.DiagFileInfoModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.EcuCodingDataModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.VehicleModel;
import com.ixtatia.ib.scn.modules.writeCs.ScnCodingVcdPreparatorContext;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Collects the data of one secure coding run into the SGDE container model: the diagnostic file
 * of the ECU, one ECU record with one coding set (the VCDs to code with the SID and DID of their
 * backend segment), the coding certificate and the vehicle with the backend signature.
 */
public class SGDECodingDataContainerModelBuilder {

    /**
     * Each container holds exactly one file, ECU record, coding set, certificate, signature and
     * vehicle, so these constant IDs are unique within it. They link the parts: fileRefId points
     * to FILE_1, and the signature's codingRefId and certificateRefId point to CODINGSET_1 and
     * CERT_1.
     */
    private static final String TOOL_NAME = "InitialStartup";
    private static final String FILE_ID = "FILE_1";
    private static final String ECU_RECORD_ID = "ECU_1";
    private static final String CODING_SET_ID = "CODINGSET_1";
    private static final String CERTIFICATE_ID = "CERT_1";
    private static final String SIGNATURE_ID = "SIGNATURE_1";
    private static final String VEHICLE_ID = "VEHICLE_1";

    /**
     * Source of the ECU names, the design file, the release info and the backend target SCN data.
     */
    private final ScnCodingVcdPreparatorContext ecuContext;
    /**
     * Written as the container's author.
     */
    private final String userId;

    public SGDECodingDataContainerModelBuilder(ScnCodingVcdPreparatorContext ecuContext, String userId) {
        this.ecuContext = ecuContext;
        this.userId = userId;
    }

    /**
     * The backend target SCN data of the ECU must be present; its segments give SID and DID per
     * segment number.
     */
    public CodingDataContainerModel build(List<AsamVarcodeDomainModel> vcdsToCode) throws ControlFlowException, EcuBlServiceException {
        // Read once. The ECU data taken from it feeds the coding record, the certificate and the
        // signature, and the SCN data gives the VIN.
        IMScnData mscnData = ecuContext.getTargetScnDataFromBackend().getMScnData();
        IMScnEcuData ecuData = mscnData.getEcuData();

        CodingDataContainerModel container = new CodingDataContainerModel();
        container.setAuthor(userId);
        container.setToolName(TOOL_NAME);
        container.setToolVersion(ecuContext.getReleaseInfo());
        // The current time at build, so two builds of the same data differ in this field.
        container.setModTime(SGDEGreorianCalenderTransformator.transformToXMLGregorianCalendar(System.currentTimeMillis()));
        container.addFileInfo(createFileInfo(ecuContext.getSmrdInfo(), ecuContext.getSmrdVersion()));
        container.addEcuCodingData(createEcuCodingData(vcdsToCode, ecuData));
        container.setCodingCertificates(Collections.singletonList(createCertificate(ecuData)));
        container.setVehicle(createVehicle(mscnData, ecuData));
        return container;
    }

    /**
     * The design path names the file; its short name is the file name without extension.
     */
    private DiagFileInfoModel createFileInfo(String designPath, String version) {
        // Cuts after the last slash or backslash, whichever comes later, so mixed separators work:
        // dir/sub\ABC.xyz gives ABC.xyz. With no separator both indexes are -1, max(-1, -1) + 1 =
        // 0, and the whole path is kept.
        String fileName = designPath.substring(Math.max(designPath.lastIndexOf('/'), designPath.lastIndexOf('\\')) + 1);
        int dot = fileName.lastIndexOf('.');
        DiagFileInfoModel fileInfo = new DiagFileInfoModel();
        fileInfo.setFileName(fileName);
        // The test dot > 0 keeps a leading-dot name such as .cfg whole, and a name with no dot
        // (index -1) stays as it is. ABC.v1.xyz gives ABC.v1.
        fileInfo.setShortName(dot > 0 ? fileName.substring(0, dot) : fileName);
        fileInfo.setVersion(version);
        return fileInfo;
    }

    private EcuCodingDataModel createEcuCodingData(List<AsamVarcodeDomainModel> vcdsToCode, IMScnEcuData ecuData) throws ControlFlowException {
        EcuCodingDataModel ecuCodingData = new EcuCodingDataModel();
        ecuCodingData.setEcuName(ecuContext.getDiogenesName());
        ecuCodingData.setVariantName(ecuContext.getEcuVariant());
        ecuCodingData.setFileRefId(FILE_ID);
        ecuCodingData.setEcuRecordId(ECU_RECORD_ID);
        ecuCodingData.setCodingSetId(CODING_SET_ID);
        // The SCN numbers that the backend data lists for writing into the ECU.
        ecuCodingData.setScnNumbers(ecuData.getScnsToWriteInEcu());
        // One record per VCD, in list order. An empty list gives an ECU record with no coding data
        // records.
        for (AsamVarcodeDomainModel vcd : vcdsToCode) {
            ecuCodingData.addCodingDataRecord(createCodingDataRecord(vcd, ecuData.getSegments()));
        }
        return ecuCodingData;
    }

    /**
     * SID and DID come from the backend segment with the VCD's segment number; without such a
     * segment an IllegalStateException is thrown.
     */
    private CodingDataRecordModel createCodingDataRecord(AsamVarcodeDomainModel vcd, List<IMScnSegmentData> segments) {
        // Segments whose number is absent never match. If several segments share the VCD's number,
        // the first one in backend order is used.
        Optional<IMScnSegmentData> segment = segments.stream()
                .filter(s -> s.getSegmentNumber().isPresent() && s.getSegmentNumber().get() == vcd.getSegmentNumber())
                .findFirst();
        if (!segment.isPresent()) {
            throw new IllegalStateException("no backend segment for segment number " + vcd.getSegmentNumber());
        }
        CodingDataRecordModel record = new CodingDataRecordModel();
        record.setServiceName(vcd.getWriteDumpServiceId());
        // An absent SID or DID is stored as null rather than failing.
        record.setSid(segment.get().getSid().orElse(null));
        record.setDid(segment.get().getDid().orElse(null));
        // Upper-cased like the signature hex, so bytes 0x2e 0x01 give 2E01.
        record.setCs(CodingUtil.toHexString(vcd.getByteCodeStringWriteToEcu()).toUpperCase());
        return record;
    }

    /**
     * The certificate the backend signed with; its authority key identifier is the backend key
     * identifier of the ECU.
     */
    private CodingCertificateModel createCertificate(IMScnEcuData ecuData) {
        // Its not-valid-after time becomes the expiration time, and an absent serial number is
        // stored as null.
        IMScnUsedCertificateData usedCertificate = ecuData.getUsedCertificate();
        CodingCertificateModel certificate = new CodingCertificateModel();
        certificate.setId(CERTIFICATE_ID);
        certificate.setCertificate(usedCertificate.getCertificate());
        certificate.setExpirationTime(usedCertificate.getNotValidAfter());
        certificate.setSerialNumber(usedCertificate.getSerialNumber().orElse(null));
        certificate.setAuthorityKeyIdentifier(ecuData.getBackendKeyIdentifier());
        return certificate;
    }

    /**
     * One signature, the backend signature over the coding set, made with the coding certificate.
     */
    private VehicleModel createVehicle(IMScnData mscnData, IMScnEcuData ecuData) {
        CodingSignatureModel signature = new CodingSignatureModel();
        signature.setId(SIGNATURE_ID);
        // Upper-case hex of the backend signature bytes, built the same way as the coding string.
        signature.setSignatur(CodingUtil.toHexString(ecuData.getSignature()).toUpperCase());
        signature.setCodingRefId(CODING_SET_ID);
        signature.setCertificateRefId(CERTIFICATE_ID);

        VehicleModel vehicle = new VehicleModel();
        // The VIN comes from the SCN data, not from the ECU data.
        vehicle.setId(VEHICLE_ID);
        vehicle.setVin(mscnData.getVinData().getVin());
        vehicle.setCodingSignatureList(Collections.singletonList(signature));
        return vehicle;
    }
}
