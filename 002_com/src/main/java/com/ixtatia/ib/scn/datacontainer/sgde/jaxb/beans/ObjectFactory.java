package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SGDE }
	 * 
	 */
	public SGDE createSGDE() {
		// @XmlRegistry makes a JAXBContext built on this package find every bean through these
		// methods, including types nothing else references. Each method returns a new, empty
		// instance: object fields are null, and lists are created on first access.
		return new SGDE();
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
		// Group has no XML type name of its own. Outside unmarshalling, it is created here or with
		// new, and it starts with null Description, Content and ID.
		return new GroupType.Group();
	}

	/**
	 * Create an instance of {@link RefFlashwareSetType }
	 * 
	 */
	public RefFlashwareSetType createRefFlashwareSetType() {
		// The FlashwareSet reference starts null. The schema requires it, so it has to be set
		// before marshalling output that should validate.
		return new RefFlashwareSetType();
	}

	/**
	 * Create an instance of {@link FlashwareSetType }
	 * 
	 */
	public FlashwareSetType createFlashwareSetType() {
		// FlashwareRecords starts null. Set a FlashwareRecords instance and add at least one
		// record to meet the schema's required element.
		return new FlashwareSetType();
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
	 * Create an instance of {@link RefVehicleType }
	 * 
	 */
	public RefVehicleType createRefVehicleType() {
		return new RefVehicleType();
	}

	/**
	 * Create an instance of {@link RefGroupType }
	 * 
	 */
	public RefGroupType createRefGroupType() {
		return new RefGroupType();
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
	 * Create an instance of {@link RefCustomGroupType }
	 * 
	 */
	public RefCustomGroupType createRefCustomGroupType() {
		return new RefCustomGroupType();
	}

	/**
	 * Create an instance of {@link VehicleDataType }
	 * 
	 */
	public VehicleDataType createVehicleDataType() {
		return new VehicleDataType();
	}

	/**
	 * Create an instance of {@link RefCodingSetType }
	 * 
	 */
	public RefCodingSetType createRefCodingSetType() {
		// The CodingSet child holds an @XmlIDREF as Object. JAXB writes the referenced object's
		// @XmlID value, so the referenced bean needs an @XmlID property or marshalling fails.
		return new RefCodingSetType();
	}

	/**
	 * Create an instance of {@link CodingSetType }
	 * 
	 */
	public CodingSetType createCodingSetType() {
		return new CodingSetType();
	}

	/**
	 * Create an instance of {@link SGDE.Content }
	 * 
	 */
	public SGDE.Content createSGDEContent() {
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
	 * Create an instance of {@link ContentType }
	 * 
	 */
	public ContentType createContentType() {
		return new ContentType();
	}

	/**
	 * Create an instance of {@link FlashwareRecordType }
	 * 
	 */
	public FlashwareRecordType createFlashwareRecordType() {
		return new FlashwareRecordType();
	}

	/**
	 * Create an instance of {@link VehicleContentType }
	 * 
	 */
	public VehicleContentType createVehicleContentType() {
		return new VehicleContentType();
	}

	/**
	 * Create an instance of {@link GeneralInformationType }
	 * 
	 */
	public GeneralInformationType createGeneralInformationType() {
		// Has no fields. Its @XmlSeeAlso brings SGDE.Information.General into the context.
		return new GeneralInformationType();
	}

	/**
	 * Create an instance of {@link DiagnosticFileType }
	 * 
	 */
	public DiagnosticFileType createDiagnosticFileType() {
		return new DiagnosticFileType();
	}

	/**
	 * Create an instance of {@link EcuInformationType }
	 * 
	 */
	public EcuInformationType createEcuInformationType() {
		return new EcuInformationType();
	}

	/**
	 * Create an instance of {@link EcuRecordType }
	 * 
	 */
	public EcuRecordType createEcuRecordType() {
		// Has no fields. Its @XmlSeeAlso brings SGDE.Content.EcuRecords into the context.
		return new EcuRecordType();
	}

	/**
	 * Create an instance of {@link VersionType }
	 * 
	 */
	public VersionType createVersionType() {
		return new VersionType();
	}

	/**
	 * Create an instance of {@link CertificateType }
	 * 
	 */
	public CertificateType createCertificateType() {
		return new CertificateType();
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
	 * Create an instance of {@link PartNumberType }
	 * 
	 */
	public PartNumberType createPartNumberType() {
		// Partnumber and Version start null even though the schema requires both.
		return new PartNumberType();
	}

	/**
	 * Create an instance of {@link GroupType.Group.Content }
	 * 
	 */
	public GroupType.Group.Content createGroupTypeGroupContent() {
		return new GroupType.Group.Content();
	}

	/**
	 * Create an instance of {@link RefFlashwareSetType.FlashwareSet }
	 * 
	 */
	public RefFlashwareSetType.FlashwareSet createRefFlashwareSetTypeFlashwareSet() {
		// Each name joins the enclosing class names. For example, RefFlashwareSetType.FlashwareSet
		// gives createRefFlashwareSetTypeFlashwareSet.
		return new RefFlashwareSetType.FlashwareSet();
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
		// The returned object has no list until getFlashwareRecord is first called.
		return new FlashwareSetType.FlashwareRecords();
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
		return new EcuIdentificationType.Partnumbers.Hardware();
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
		// At four levels of nesting, the same rule gives
		// createCustomGroupTypeCustomGroupCustomElementsCustomElement.
		return new CustomGroupType.CustomGroup.CustomElements.CustomElement();
	}

	/**
	 * Create an instance of {@link RefVehicleType.VehicleRef }
	 * 
	 */
	public RefVehicleType.VehicleRef createRefVehicleTypeVehicleRef() {
		return new RefVehicleType.VehicleRef();
	}

	/**
	 * Create an instance of {@link RefGroupType.GroupRef }
	 * 
	 */
	public RefGroupType.GroupRef createRefGroupTypeGroupRef() {
		return new RefGroupType.GroupRef();
	}

	/**
	 * Create an instance of {@link DiagServiceType.Params.Param }
	 * 
	 */
	public DiagServiceType.Params.Param createDiagServiceTypeParamsParam() {
		return new DiagServiceType.Params.Param();
	}

	/**
	 * Create an instance of {@link RefCustomGroupType.CustomGroupRef }
	 * 
	 */
	public RefCustomGroupType.CustomGroupRef createRefCustomGroupTypeCustomGroupRef() {
		return new RefCustomGroupType.CustomGroupRef();
	}

	/**
	 * Create an instance of {@link VehicleDataType.VehicleCodes }
	 * 
	 */
	public VehicleDataType.VehicleCodes createVehicleDataTypeVehicleCodes() {
		return new VehicleDataType.VehicleCodes();
	}

	/**
	 * Create an instance of {@link RefCodingSetType.CodingSet }
	 * 
	 */
	public RefCodingSetType.CodingSet createRefCodingSetTypeCodingSet() {
		return new RefCodingSetType.CodingSet();
	}

	/**
	 * Create an instance of {@link CodingSetType.Partnumbers }
	 * 
	 */
	public CodingSetType.Partnumbers createCodingSetTypePartnumbers() {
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
		return new SGDE.Information.General();
	}

	/**
	 * Create an instance of {@link SGDE.Information.Diagnostic.Files.File }
	 * 
	 */
	public SGDE.Information.Diagnostic.Files.File createSGDEInformationDiagnosticFilesFile() {
		return new SGDE.Information.Diagnostic.Files.File();
	}

}
