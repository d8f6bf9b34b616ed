package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ixtatia.ib.scn.datacontainer.sgde.generated
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SGDE }
     * 
     */
    public SGDE createSGDE() {
        // Each create method returns a fresh instance with fields at their defaults. Nothing is
        // cached or shared between calls, and the new object is not attached to any parent until a
        // caller sets or adds it.
        return new SGDE();
    }

    /**
     * Create an instance of {@link DiagServiceType }
     * 
     */
    public DiagServiceType createDiagServiceType() {
        return new DiagServiceType();
    }

    /**
     * Create an instance of {@link DiagServiceType.Params }
     * 
     */
    public DiagServiceType.Params createDiagServiceTypeParams() {
        return new DiagServiceType.Params();
    }

    /**
     * Create an instance of {@link SignatureType }
     * 
     */
    public SignatureType createSignatureType() {
        return new SignatureType();
    }

    /**
     * Create an instance of {@link SignatureType.CodingSignature }
     * 
     */
    public SignatureType.CodingSignature createSignatureTypeCodingSignature() {
        return new SignatureType.CodingSignature();
    }

    /**
     * Create an instance of {@link FlashwareSetType }
     * 
     */
    public FlashwareSetType createFlashwareSetType() {
        return new FlashwareSetType();
    }

    /**
     * Create an instance of {@link CodingSetType }
     * 
     */
    public CodingSetType createCodingSetType() {
        return new CodingSetType();
    }

    /**
     * Create an instance of {@link EcuIdentificationType }
     * 
     */
    public EcuIdentificationType createEcuIdentificationType() {
        return new EcuIdentificationType();
    }

    /**
     * Create an instance of {@link EcuIdentificationType.Partnumbers }
     * 
     */
    public EcuIdentificationType.Partnumbers createEcuIdentificationTypePartnumbers() {
        return new EcuIdentificationType.Partnumbers();
    }

    /**
     * Create an instance of {@link VehicleDataType }
     * 
     */
    public VehicleDataType createVehicleDataType() {
        return new VehicleDataType();
    }

    /**
     * Create an instance of {@link GroupType }
     * 
     */
    public GroupType createGroupType() {
        return new GroupType();
    }

    /**
     * Create an instance of {@link GroupType.Group }
     * 
     */
    public GroupType.Group createGroupTypeGroup() {
        return new GroupType.Group();
    }

    /**
     * Create an instance of {@link RefGroupType }
     * 
     */
    public RefGroupType createRefGroupType() {
        return new RefGroupType();
    }

    /**
     * Create an instance of {@link RefFlashwareSetType }
     * 
     */
    public RefFlashwareSetType createRefFlashwareSetType() {
        return new RefFlashwareSetType();
    }

    /**
     * Create an instance of {@link RefCodingSetType }
     * 
     */
    public RefCodingSetType createRefCodingSetType() {
        return new RefCodingSetType();
    }

    /**
     * Create an instance of {@link RefVehicleType }
     * 
     */
    public RefVehicleType createRefVehicleType() {
        return new RefVehicleType();
    }

    /**
     * Create an instance of {@link RefCustomGroupType }
     * 
     */
    public RefCustomGroupType createRefCustomGroupType() {
        return new RefCustomGroupType();
    }

    /**
     * Create an instance of {@link RefEcuType }
     * 
     */
    public RefEcuType createRefEcuType() {
        return new RefEcuType();
    }

    /**
     * Create an instance of {@link CustomGroupType }
     * 
     */
    public CustomGroupType createCustomGroupType() {
        return new CustomGroupType();
    }

    /**
     * Create an instance of {@link CustomGroupType.CustomGroup }
     * 
     */
    public CustomGroupType.CustomGroup createCustomGroupTypeCustomGroup() {
        return new CustomGroupType.CustomGroup();
    }

    /**
     * Create an instance of {@link CustomGroupType.CustomGroup.CustomElements }
     * 
     */
    public CustomGroupType.CustomGroup.CustomElements createCustomGroupTypeCustomGroupCustomElements() {
        return new CustomGroupType.CustomGroup.CustomElements();
    }

    /**
     * Create an instance of {@link SGDE.Content }
     * 
     */
    public SGDE.Content createSGDEContent() {
        // Three different classes named Content are made here: SGDE.Content,
        // GroupType.Group.Content via createGroupTypeGroupContent, and the top-level ContentType
        // via createContentType. The method's name prefix decides which one comes back, so pick by
        // the full name.
        return new SGDE.Content();
    }

    /**
     * Create an instance of {@link SGDE.Content.Vehicles }
     * 
     */
    public SGDE.Content.Vehicles createSGDEContentVehicles() {
        return new SGDE.Content.Vehicles();
    }

    /**
     * Create an instance of {@link SGDE.Content.EcuRecords }
     * 
     */
    public SGDE.Content.EcuRecords createSGDEContentEcuRecords() {
        return new SGDE.Content.EcuRecords();
    }

    /**
     * Create an instance of {@link SGDE.Content.EcuRecords.EcuRecord }
     * 
     */
    public SGDE.Content.EcuRecords.EcuRecord createSGDEContentEcuRecordsEcuRecord() {
        return new SGDE.Content.EcuRecords.EcuRecord();
    }

    /**
     * Create an instance of {@link SGDE.Content.EcuRecords.EcuRecord.CodingSets }
     * 
     */
    public SGDE.Content.EcuRecords.EcuRecord.CodingSets createSGDEContentEcuRecordsEcuRecordCodingSets() {
        return new SGDE.Content.EcuRecords.EcuRecord.CodingSets();
    }

    /**
     * Create an instance of {@link SGDE.Information }
     * 
     */
    public SGDE.Information createSGDEInformation() {
        return new SGDE.Information();
    }

    /**
     * Create an instance of {@link SGDE.Information.Diagnostic }
     * 
     */
    public SGDE.Information.Diagnostic createSGDEInformationDiagnostic() {
        return new SGDE.Information.Diagnostic();
    }

    /**
     * Create an instance of {@link SGDE.Information.Diagnostic.Files }
     * 
     */
    public SGDE.Information.Diagnostic.Files createSGDEInformationDiagnosticFiles() {
        return new SGDE.Information.Diagnostic.Files();
    }

    /**
     * Create an instance of {@link SGDE.Structure }
     * 
     */
    public SGDE.Structure createSGDEStructure() {
        return new SGDE.Structure();
    }

    /**
     * Create an instance of {@link GeneralInformationType }
     * 
     */
    public GeneralInformationType createGeneralInformationType() {
        return new GeneralInformationType();
    }

    /**
     * Create an instance of {@link EcuRecordType }
     * 
     */
    public EcuRecordType createEcuRecordType() {
        return new EcuRecordType();
    }

    /**
     * Create an instance of {@link ContentType }
     * 
     */
    public ContentType createContentType() {
        return new ContentType();
    }

    /**
     * Create an instance of {@link VehicleContentType }
     * 
     */
    public VehicleContentType createVehicleContentType() {
        return new VehicleContentType();
    }

    /**
     * Create an instance of {@link PartNumberType }
     * 
     */
    public PartNumberType createPartNumberType() {
        return new PartNumberType();
    }

    /**
     * Create an instance of {@link CertificateType }
     * 
     */
    public CertificateType createCertificateType() {
        return new CertificateType();
    }

    /**
     * Create an instance of {@link DiagnosticFileType }
     * 
     */
    public DiagnosticFileType createDiagnosticFileType() {
        return new DiagnosticFileType();
    }

    /**
     * Create an instance of {@link FlashwareRecordType }
     * 
     */
    public FlashwareRecordType createFlashwareRecordType() {
        return new FlashwareRecordType();
    }

    /**
     * Create an instance of {@link CodingDataRecordType }
     * 
     */
    public CodingDataRecordType createCodingDataRecordType() {
        return new CodingDataRecordType();
    }

    /**
     * Create an instance of {@link UserInfoType }
     * 
     */
    public UserInfoType createUserInfoType() {
        return new UserInfoType();
    }

    /**
     * Create an instance of {@link EcuInformationType }
     * 
     */
    public EcuInformationType createEcuInformationType() {
        return new EcuInformationType();
    }

    /**
     * Create an instance of {@link VersionType }
     * 
     */
    public VersionType createVersionType() {
        return new VersionType();
    }

    /**
     * Create an instance of {@link DiagServiceType.Params.Param }
     * 
     */
    public DiagServiceType.Params.Param createDiagServiceTypeParamsParam() {
        return new DiagServiceType.Params.Param();
    }

    /**
     * Create an instance of {@link SignatureType.CodingSignature.CodingSetRef }
     * 
     */
    public SignatureType.CodingSignature.CodingSetRef createSignatureTypeCodingSignatureCodingSetRef() {
        return new SignatureType.CodingSignature.CodingSetRef();
    }

    /**
     * Create an instance of {@link SignatureType.CodingSignature.CertificateRef }
     * 
     */
    public SignatureType.CodingSignature.CertificateRef createSignatureTypeCodingSignatureCertificateRef() {
        return new SignatureType.CodingSignature.CertificateRef();
    }

    /**
     * Create an instance of {@link FlashwareSetType.CodingAfterFlashtRef }
     * 
     */
    public FlashwareSetType.CodingAfterFlashtRef createFlashwareSetTypeCodingAfterFlashtRef() {
        return new FlashwareSetType.CodingAfterFlashtRef();
    }

    /**
     * Create an instance of {@link FlashwareSetType.FlashwareRecords }
     * 
     */
    public FlashwareSetType.FlashwareRecords createFlashwareSetTypeFlashwareRecords() {
        return new FlashwareSetType.FlashwareRecords();
    }

    /**
     * Create an instance of {@link CodingSetType.Partnumbers }
     * 
     */
    public CodingSetType.Partnumbers createCodingSetTypePartnumbers() {
        // Partnumbers is nested in both CodingSetType and EcuIdentificationType. The
        // enclosing-class prefix keeps createCodingSetTypePartnumbers apart from
        // createEcuIdentificationTypePartnumbers, and the two classes are not interchangeable.
        return new CodingSetType.Partnumbers();
    }

    /**
     * Create an instance of {@link CodingSetType.CVNs }
     * 
     */
    public CodingSetType.CVNs createCodingSetTypeCVNs() {
        return new CodingSetType.CVNs();
    }

    /**
     * Create an instance of {@link CodingSetType.SCNs }
     * 
     */
    public CodingSetType.SCNs createCodingSetTypeSCNs() {
        return new CodingSetType.SCNs();
    }

    /**
     * Create an instance of {@link CodingSetType.CodingDataRecords }
     * 
     */
    public CodingSetType.CodingDataRecords createCodingSetTypeCodingDataRecords() {
        return new CodingSetType.CodingDataRecords();
    }

    /**
     * Create an instance of {@link EcuIdentificationType.DiagnosticFileRef }
     * 
     */
    public EcuIdentificationType.DiagnosticFileRef createEcuIdentificationTypeDiagnosticFileRef() {
        return new EcuIdentificationType.DiagnosticFileRef();
    }

    /**
     * Create an instance of {@link EcuIdentificationType.Partnumbers.Hardware }
     * 
     */
    public EcuIdentificationType.Partnumbers.Hardware createEcuIdentificationTypePartnumbersHardware() {
        // Hardware is also reachable through the @XmlSeeAlso on PartNumberType, so a context built
        // from PartNumberType alone still binds it.
        return new EcuIdentificationType.Partnumbers.Hardware();
    }

    /**
     * Create an instance of {@link VehicleDataType.VehicleCodes }
     * 
     */
    public VehicleDataType.VehicleCodes createVehicleDataTypeVehicleCodes() {
        return new VehicleDataType.VehicleCodes();
    }

    /**
     * Create an instance of {@link GroupType.Group.Content }
     * 
     */
    public GroupType.Group.Content createGroupTypeGroupContent() {
        return new GroupType.Group.Content();
    }

    /**
     * Create an instance of {@link RefGroupType.GroupRef }
     * 
     */
    public RefGroupType.GroupRef createRefGroupTypeGroupRef() {
        return new RefGroupType.GroupRef();
    }

    /**
     * Create an instance of {@link RefFlashwareSetType.FlashwareSet }
     * 
     */
    public RefFlashwareSetType.FlashwareSet createRefFlashwareSetTypeFlashwareSet() {
        // The FlashwareSet returned here carries an @XmlIDREF field. It must be given the
        // referenced object, not an ID string, before it is marshalled.
        return new RefFlashwareSetType.FlashwareSet();
    }

    /**
     * Create an instance of {@link RefCodingSetType.CodingSet }
     * 
     */
    public RefCodingSetType.CodingSet createRefCodingSetTypeCodingSet() {
        // Two classes named CodingSet exist. This method yields RefCodingSetType.CodingSet, which
        // holds an IDREF, while createSGDEContentEcuRecordsEcuRecordCodingSetsCodingSet yields the
        // nested one under SGDE.
        return new RefCodingSetType.CodingSet();
    }

    /**
     * Create an instance of {@link RefVehicleType.VehicleRef }
     * 
     */
    public RefVehicleType.VehicleRef createRefVehicleTypeVehicleRef() {
        return new RefVehicleType.VehicleRef();
    }

    /**
     * Create an instance of {@link RefCustomGroupType.CustomGroupRef }
     * 
     */
    public RefCustomGroupType.CustomGroupRef createRefCustomGroupTypeCustomGroupRef() {
        return new RefCustomGroupType.CustomGroupRef();
    }

    /**
     * Create an instance of {@link RefEcuType.EcuRecordRef }
     * 
     */
    public RefEcuType.EcuRecordRef createRefEcuTypeEcuRecordRef() {
        return new RefEcuType.EcuRecordRef();
    }

    /**
     * Create an instance of {@link CustomGroupType.CustomGroup.CustomElements.CustomElement }
     * 
     */
    public CustomGroupType.CustomGroup.CustomElements.CustomElement createCustomGroupTypeCustomGroupCustomElementsCustomElement() {
        return new CustomGroupType.CustomGroup.CustomElements.CustomElement();
    }

    /**
     * Create an instance of {@link SGDE.Content.CodingCertificates }
     * 
     */
    public SGDE.Content.CodingCertificates createSGDEContentCodingCertificates() {
        return new SGDE.Content.CodingCertificates();
    }

    /**
     * Create an instance of {@link SGDE.Content.Vehicles.Vehicle }
     * 
     */
    public SGDE.Content.Vehicles.Vehicle createSGDEContentVehiclesVehicle() {
        return new SGDE.Content.Vehicles.Vehicle();
    }

    /**
     * Create an instance of {@link SGDE.Content.EcuRecords.EcuRecord.FlashwareSets }
     * 
     */
    public SGDE.Content.EcuRecords.EcuRecord.FlashwareSets createSGDEContentEcuRecordsEcuRecordFlashwareSets() {
        return new SGDE.Content.EcuRecords.EcuRecord.FlashwareSets();
    }

    /**
     * Create an instance of {@link SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet }
     * 
     */
    public SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet createSGDEContentEcuRecordsEcuRecordCodingSetsCodingSet() {
        return new SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet();
    }

    /**
     * Create an instance of {@link SGDE.Information.General }
     * 
     */
    public SGDE.Information.General createSGDEInformationGeneral() {
        // General is listed both here and in the @XmlSeeAlso of GeneralInformationType, and either
        // path registers it with a context.
        return new SGDE.Information.General();
    }

    /**
     * Create an instance of {@link SGDE.Information.Diagnostic.Files.File }
     * 
     */
    public SGDE.Information.Diagnostic.Files.File createSGDEInformationDiagnosticFilesFile() {
        // Code that imports both this nested File class and java.io.File by simple name will not
        // compile. One of them must be written with its qualified name.
        return new SGDE.Information.Diagnostic.Files.File();
    }

}
