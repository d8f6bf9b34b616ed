/*
 * Turns a CodingDataContainerModel into the bytes of an SGDE XML document. Callers must call
 * withData before build, and build throws SGDEBuilderException when no data is set. build
 * assembles a JAXB bean tree in three parts and hands it to SGDEXMLHelper with the schema data for
 * serialization. Information holds the author, tool and file list. Structure references the
 * vehicle. Content holds the certificates, all ECU records, and one vehicle with its signatures.
 * IDs written in Content are tied together through IDREF fields, and hex strings from the model
 * become byte arrays through SGDEXMLHelper.transformToHexByteArray.
 */
package com.ixtatia.ib.scn.util.sgde;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingCertificateModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataContainerModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataRecordModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingSignatureModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.DiagFileInfoModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.EcuCodingDataModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.VehicleModel;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.CertificateType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.CodingDataRecordType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.CodingSetType.CodingDataRecords;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.CodingSetType.SCNs;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.EcuIdentificationType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.RefEcuType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.RefEcuType.EcuRecordRef;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.RefVehicleType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.RefVehicleType.VehicleRef;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.CodingCertificates;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.EcuRecords;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.EcuRecords.EcuRecord;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.EcuRecords.EcuRecord.CodingSets;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.Vehicles;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Content.Vehicles.Vehicle;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Information.Diagnostic;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Information.Diagnostic.Files;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Information.Diagnostic.Files.File;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Information.General;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SGDE.Structure;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SignatureType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SignatureType.CodingSignature;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SignatureType.CodingSignature.CertificateRef;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.SignatureType.CodingSignature.CodingSetRef;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.VehicleContentType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.VehicleDataType;
import com.ixtatia.ib.scn.datacontainer.sgde.generated.VersionType;

import jakarta.xml.bind.JAXBException;

import java.io.IOException;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class SGDEBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(SGDEBuilder.class);
    /**
     * Set by withData and read by every create method. Each build call reads whatever model is
     * current, so one builder can be reused with different data.
     */
    private CodingDataContainerModel codingData;
    private static final String schemaUrl = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String schemaVersion = "1.3.0";
    /**
     * Joins the version into the location, giving "SGDE 1.3.0.xsd" with the current constant.
     */
    private static final String schemaLoc = "SGDE " + schemaVersion + ".xsd";

    public byte[] build() throws SGDEBuilderException {
        // Checked first because every create method below reads codingData without a null check.
        if(codingData == null) {
            throw new SGDEBuilderException("no codingdata available");
        }

        SGDE sgdeBean = createSGDEBean();
        SchemaData schemaData = new SchemaData(schemaVersion, schemaUrl, schemaLoc);

        try {
            return SGDEXMLHelper.transformToByteArray(sgdeBean, schemaData);
        }
        catch (JAXBException | IOException e) {
            throw new SGDEBuilderException(
                "could not build sgde", e);
        }
    }

    private SGDE createSGDEBean() {
        SGDE sgdeBean = new SGDE();

        SGDE.Information info = createInformationBean();
        sgdeBean.setInformation(info);

        Structure structure = new Structure();
        sgdeBean.setStructure(structure);

        // The structure references the vehicle by the model's vehicle id.
        // createVehiclesBeanAndSignatures writes that same id as the Vehicle ID, so the reference
        // points at the vehicle written in Content.
        VehicleRef vehicleRef = new VehicleRef();
        RefVehicleType refVehicleType = new RefVehicleType();
        structure.setVehicles(refVehicleType);

        // The ref is added to the list returned by the getter instead of being passed to a setter.
        List<VehicleRef> vehicleRefList = refVehicleType.getVehicleRef();
            vehicleRef.setIDREF(codingData.getVehicle().getId());
            vehicleRefList.add(vehicleRef);

        SGDE.Content content = createContentBean();
            sgdeBean.setContent(content);

        return sgdeBean;
    }

    private SGDE.Information createInformationBean() {
        SGDE.Information informationBean = new SGDE.Information();

        General generalBean = createGeneralBean();
            informationBean.setGeneral(generalBean);

        Diagnostic diagBean = createDiagnosticBean();
            informationBean.setDiagnostic(diagBean);

        return informationBean;
    }

    private Diagnostic createDiagnosticBean() {
        Diagnostic diagnosticBean = new Diagnostic();

        Files filesBean = new Files();
            diagnosticBean.setFiles(filesBean);

        List<File> destfilelist = filesBean.getFile();
        // Writes one File per model entry, keeping their order. An empty list gives a Files
        // element with no entries, and a null list throws NullPointerException in the loop.
        List<DiagFileInfoModel> srcFileInfoList = codingData.getFileInfoList();
        for(DiagFileInfoModel srcFileInfo : srcFileInfoList)
        {
            File destFile = new File();
                destFile.setFilename(srcFileInfo.getFileName());
                destFile.setShortname(srcFileInfo.getShortName());
                destFile.setVersion(srcFileInfo.getVersion());
                destfilelist.add(destFile);
        }

        return diagnosticBean;
    }

    private General createGeneralBean() {
        General general = new General();
            // The author, tool name, tool version and modification time are copied from the model
            // without any conversion.
            general.setAuthor(codingData.getAuthor());

        VersionType versionType = new VersionType();
            versionType.setName(codingData.getToolName());
            versionType.setVersion(codingData.getToolVersion());
            general.setTool(versionType);

            general.setModificationTime(codingData.getModTime());

        return general;
    }

    private SGDE.Content createContentBean() {
        SGDE.Content contentBean =
            new SGDE.Content();

        // Certificates, ECU records and the vehicle are built from the same model in turn. The
        // vehicle's signatures refer by ID to certificates and coding sets written here.
        List<CodingCertificateModel> codingCertificatesModel = codingData.getCodingCertificates();
        CodingCertificates codingCertificatesBean =
            createCertificatesBean(codingCertificatesModel);
        contentBean.setCodingCertificates(codingCertificatesBean);

        List<EcuCodingDataModel> ecuCodingDataModels = codingData.getEcuCodingDatas();
        EcuRecords ecuRecordsBean = createEcuRecordsBean(ecuCodingDataModels);
        contentBean.setEcuRecords(ecuRecordsBean);

        VehicleModel vehicleModel = codingData.getVehicle();
        // Only the first ECU coding entry's record id is referenced from the vehicle, although
        // createEcuRecordsBean writes every entry. The list must not be empty, otherwise get(0)
        // throws IndexOutOfBoundsException.
        Vehicles vehiclesBean = createVehiclesBeanAndSignatures(vehicleModel, codingData.getEcuCodingDatas().get(0).getEcuRecordId());
        contentBean.setVehicles(vehiclesBean);

        return contentBean;
    }

    /**
     * Always builds exactly one Vehicle, with its VIN, a single ECU record reference and one
     * coding signature per signature model.
     */
    private Vehicles createVehiclesBeanAndSignatures(VehicleModel vehicleModel, String ecuRecordId) {
        Vehicles vehiclesBean = new Vehicles();
        List<Vehicle> vehicleBeanList = vehiclesBean.getVehicle();
        Vehicle vehicleBean = new Vehicle();
        vehicleBeanList.add(vehicleBean);
        vehicleBean.setID(vehicleModel.getId());

        VehicleDataType vehicleDataTypeBean = new VehicleDataType();
        vehicleBean.setVehicleData(vehicleDataTypeBean);
        String vin = vehicleModel.getVin();
        vehicleDataTypeBean.setVIN(vin);

        VehicleContentType vehContentTypeBean = new VehicleContentType();
        vehicleBean.setVehicleContent(vehContentTypeBean);
        RefEcuType ecuRecordRefTypeBean = new RefEcuType();
        vehContentTypeBean.setEcuRecords(ecuRecordRefTypeBean);

        // This single reference uses the ecuRecordId passed in, which is the same id
        // createEcuRecordsBean writes for the first ECU record.
        EcuRecordRef ecuRecordRefBean = new EcuRecordRef();
        ecuRecordRefBean.setIDREF(ecuRecordId);
        ecuRecordRefTypeBean.getEcuRecordRef().add(ecuRecordRefBean);

            SignatureType signatureTypeBean = new SignatureType();
            vehicleBean.setCodingSignatures(signatureTypeBean);
            List<CodingSignature> codingSignatureListBean = signatureTypeBean.getCodingSignature();
            List<CodingSignatureModel> codingSignaturesModel = vehicleModel.getCodingSignatureList();

            // Each signature model becomes one CodingSignature. Its coding set reference and
            // certificate reference carry the model's coding ref id and certificate ref id, which
            // point to IDs written by createCodingSet and createCertificatesBean.
            for(CodingSignatureModel codingSignatureModel : codingSignaturesModel) {

                CodingSignature codingSignatureBean = new CodingSignature();
                String signatur = codingSignatureModel.getSignatur();
                    // Dashes are removed before the hex conversion, so "AB-CD-EF" becomes
                    // "ABCDEF". A null signature string throws NullPointerException here.
                    signatur = signatur.replaceAll("-", "");
                // Passes true as the second argument, the same as for the coding string, while SID
                // and DID pass false.
                byte[] signature = SGDEXMLHelper.transformToHexByteArray(signatur,
                    true);
                    codingSignatureBean.setSignature(signature);
                    codingSignatureBean.setID(codingSignatureModel.getId());

                CodingSetRef codingSetRef = new CodingSetRef();
                    codingSetRef.setIDREF(codingSignatureModel.getCodingRefId());
                    codingSignatureBean.setCodingSetRef(codingSetRef);

                CertificateRef certificateRef = new CertificateRef();
                    certificateRef.setIDREF(codingSignatureModel.getCertificateRefId());
                    codingSignatureBean.setCertificateRef(certificateRef);

                    codingSignatureListBean.add(codingSignatureBean);
               }
        return vehiclesBean;
    }

    private EcuRecords createEcuRecordsBean(List<EcuCodingDataModel> ecuCodingDatas) {
        EcuRecords ecuRecordsBean = new EcuRecords();
        List<EcuRecord> ecuRecordBeanList = ecuRecordsBean.getEcuRecord();

        // Produces one EcuRecord per model entry in list order. The record ID is set after the
        // record is built and comes from getEcuRecordId.
        for(EcuCodingDataModel ecuCodingData : ecuCodingDatas) {
            EcuRecord ecuRecordBean = createEcuRecordBean(ecuCodingData);
            ecuRecordBean.setID(ecuCodingData.getEcuRecordId());
            ecuRecordBeanList.add(ecuRecordBean);
        }

        return ecuRecordsBean;
    }

      private CodingCertificates createCertificatesBean(
     List<CodingCertificateModel> codingCertificatesModel) {

        CodingCertificates codingCertificatesBean =
            new CodingCertificates();

        // Certificate, serial number and authority key identifier are byte arrays passed straight
        // from the model, and the expiration time is kept as an XMLGregorianCalendar. No hex
        // conversion happens here, unlike for signatures and coding data.
        for(CodingCertificateModel codingCertificate : codingCertificatesModel) {
            CertificateType codingCertificateBean =
                new CertificateType();

            codingCertificateBean.setID(codingCertificate.getId());
            byte[] certificate = codingCertificate.getCertificate();
                codingCertificateBean.setCertificate(certificate);

            XMLGregorianCalendar expTime = codingCertificate.getExpirationTime();
                codingCertificateBean.setExpirationTime(expTime);

            byte[] serialNumber = codingCertificate.getSerialNumber();
                codingCertificateBean.setSerialNumber(serialNumber);

            byte[] authorityKeyIdentifier = codingCertificate.getAuthorityKeyIdentifier();
                codingCertificateBean.setAuthorityKeyIdentifier(authorityKeyIdentifier);

                codingCertificatesBean.getCodingCertificate().add(codingCertificateBean);
        }

        return codingCertificatesBean;
    }

    private EcuRecord createEcuRecordBean(EcuCodingDataModel ecuCodingData) {
        // Identification is added before coding sets.
        EcuRecord ecuRecord = new EcuRecord();
        addEcuIdentification(ecuRecord, ecuCodingData);
        addCodingSets(ecuRecord, ecuCodingData);
        return ecuRecord;
    }

    private void addEcuIdentification(EcuRecord ecuRecord,
     EcuCodingDataModel ecuCodingData) {
        EcuIdentificationType ecuIdentification = createEcuIdentification(ecuCodingData);
        ecuRecord.setEcuIdentification(ecuIdentification);
    }

    private EcuIdentificationType createEcuIdentification(EcuCodingDataModel ecuCodingData) {
        EcuIdentificationType ecuIdentification = new EcuIdentificationType();
        ecuIdentification.setEcuName(ecuCodingData.getEcuName());

        ecuIdentification.setDiagnosticVariantName(ecuCodingData.getVariantName());

        // Adds exactly one diagnostic file reference per ECU, pointing at the model's file ref id.
        List<EcuIdentificationType.DiagnosticFileRef> diagnosticFileRefList =
            ecuIdentification.getDiagnosticFileRef();
        EcuIdentificationType.DiagnosticFileRef diagnosticFileRef =
            new EcuIdentificationType.DiagnosticFileRef();
            diagnosticFileRef.setIDREF(ecuCodingData.getFileRefId());
        diagnosticFileRefList.add(diagnosticFileRef);

        return ecuIdentification;
    }

    private void addCodingSets(EcuRecord ecuRecord, EcuCodingDataModel ecuCodingData) {
        CodingSets codingSets = createCodingSets(ecuCodingData);
        ecuRecord.setCodingSets(codingSets);
    }

    /**
     * Every ECU record gets exactly one coding set.
     */
    private CodingSets createCodingSets(EcuCodingDataModel ecuCodingData) {
        CodingSets codingSets = new CodingSets();
        List<CodingSet> codingSetList = codingSets.getCodingSet();
        CodingSet codingSet = createCodingSet(ecuCodingData);
            codingSetList.add(codingSet);
        return codingSets;
    }

    private CodingSet createCodingSet(EcuCodingDataModel ecuCodingData) {
        EcuRecords.EcuRecord.CodingSets.CodingSet codingSetBean =
            new EcuRecords.EcuRecord.CodingSets.CodingSet();

        // This ID is what a signature's coding set reference refers to.
        codingSetBean.setID(ecuCodingData.getCodingSetId());

        SCNs scNs = new SCNs();
            codingSetBean.setSCNs(scNs);

        List<String> scn = scNs.getSCN();
            // Copies all SCN numbers into the bean's list, keeping the model's order.
            scn.addAll(ecuCodingData.getScnNumbers());

        CodingDataRecords codingDataBeanRecords = new CodingDataRecords();
            codingSetBean.setCodingDataRecords(codingDataBeanRecords);

        List<CodingDataRecordType> destCodingDataBeanRecordList = codingDataBeanRecords.getCodingDataRecord();
        List<CodingDataRecordModel> srcCodingDataRecordsList = ecuCodingData.getCodingDataRecords();
        // Each record is logged at debug level and then converted. SID and DID strings go through
        // the hex conversion with false, the coding string with true, and the resulting bytes are
        // placed into a new CodingDataRecordType in source order.
        for(CodingDataRecordModel srcCodingDataRecord : srcCodingDataRecordsList) {
        	  logger.debug(srcCodingDataRecord.toString());
            String serviceName = srcCodingDataRecord.getServiceName();
            byte[] sid = SGDEXMLHelper.transformToHexByteArray(srcCodingDataRecord.getSid(), false);
            byte[] did = SGDEXMLHelper.transformToHexByteArray(srcCodingDataRecord.getDid(), false);
            byte[] cs = SGDEXMLHelper.transformToHexByteArray(srcCodingDataRecord.getCs(),
                true);

            CodingDataRecordType codingDataRecordTypeBean = createCodingDataRecord(serviceName, sid, did, cs);
            destCodingDataBeanRecordList.add(codingDataRecordTypeBean);
        }

        return  codingSetBean;
    }

    private CodingDataRecordType createCodingDataRecord(String serviceName, byte[] sid,
     byte[] did, byte[] codingString) {
        CodingDataRecordType codingDataRecordType =
            new CodingDataRecordType();

            codingDataRecordType.setServiceName(serviceName);
            codingDataRecordType.setSID(sid);
            codingDataRecordType.setDID(did);
            codingDataRecordType.setCodingString(codingString);

        return codingDataRecordType;
    }

    /**
     * Returns this so calls can be chained, as in new SGDEBuilder().withData(model).build().
     * Passing null makes the next build throw SGDEBuilderException.
     */
    public SGDEBuilder withData(CodingDataContainerModel codingData) {
        this.codingData = codingData;
        return this;
    }
}
