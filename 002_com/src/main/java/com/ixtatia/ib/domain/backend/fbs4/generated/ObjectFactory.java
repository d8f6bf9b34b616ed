package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each  Java content interface and Java element interface generated in the
 * com.ixtatia.ib.domain.backend.fbs4.generated package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of
 * XML content can consist of schema derived interfaces and classes representing the binding of schematypes element declarations and type definitions.
 * <p>
 * Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {
    private static final QName _FBS4HeaderTypeXSEHSPGID_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "XS-E-H-SPG-ID");
    private static final QName _FBS4HeaderTypeXSEHIPFROM_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "XS-E-H-IP-FROM");
    /**
     * This QName goes with the only declaration that carries a defaultValue.
     */
    private static final QName _FBS4HeaderTypeXSEHCLSPCODE_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "XS-E-H-CL-SPCODE");
    private static final QName _SnrComp_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "SnrComp");
    private static final QName _MWS_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "MWS");
    private static final QName _CarStatus_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "CarStatus");
    private static final QName _StatusDidA_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "StatusDidA");
    private static final QName _EnDisKidsAct_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "EnDisKidsAct");
    private static final QName _SnrKey_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "SnrKey");
    private static final QName _SnrEzs_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "SnrEzs");
    private static final QName _ASnrKey_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ASnrKey");
    /**
     * This is the only QName here whose element holds a complex type rather than a String. Every
     * other global element in this file is plain text.
     */
    private static final QName _FBS4Access_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "FBS4Access");
    private static final QName _ASnrComp_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ASnrComp");
    private static final QName _AdrComp_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "AdrComp");
    private static final QName _Fin_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "Fin");
    private static final QName _EnDisMwsAct_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "EnDisMwsAct");
    private static final QName _ASnrEzs_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ASnrEzs");
    private static final QName _Vin_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "Vin");
    private static final QName _EnDisKidsMask_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "EnDisKidsMask");
    /**
     * The QName has no ErrorType prefix, but the element is declared with scope ErrorType. The
     * same local name "ErrTxt" would therefore be a separate declaration anywhere else.
     */
    private static final QName _ErrorTypeErrTxt_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ErrTxt");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ixtatia.ib.domain.backend.fbs4.generated
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FBS4AccessRequestType }
     *
     */
    public FBS4AccessRequestType createFBS4AccessRequestType() {
        // Each create method returns a new, unshared instance with no fields set. Callers own the
        // object and must fill in any required children themselves before marshalling.
        return new FBS4AccessRequestType();
    }

    /**
     * Create an instance of {@link FBS4RespFzgInfoType }
     *
     */
    public FBS4RespFzgInfoType createFBS4RespFzgInfoType() {
        return new FBS4RespFzgInfoType();
    }

    /**
     * Create an instance of {@link FBS4RespResultGardataType }
     *
     */
    public FBS4RespResultGardataType createFBS4RespResultGardataType() {
        return new FBS4RespResultGardataType();
    }

    /**
     * Create an instance of {@link FBS4ReqFzgInfoType }
     *
     */
    public FBS4ReqFzgInfoType createFBS4ReqFzgInfoType() {
        return new FBS4ReqFzgInfoType();
    }

    /**
     * Create an instance of {@link FBS4DidAEncType }
     *
     */
    public FBS4DidAEncType createFBS4DidAEncType() {
        return new FBS4DidAEncType();
    }

    /**
     * Create an instance of {@link FBS4ReqCOMPDATAType }
     *
     */
    public FBS4ReqCOMPDATAType createFBS4ReqCOMPDATAType() {
        return new FBS4ReqCOMPDATAType();
    }

    /**
     * Create an instance of {@link FBS4HeaderType }
     *
     */
    public FBS4HeaderType createFBS4HeaderType() {
        return new FBS4HeaderType();
    }

    /**
     * Create an instance of {@link FBS4RespNeutCompType }
     *
     */
    public FBS4RespNeutCompType createFBS4RespNeutCompType() {
        return new FBS4RespNeutCompType();
    }

    /**
     * Create an instance of {@link FBS4SchieneExtType }
     *
     */
    public FBS4SchieneExtType createFBS4SchieneExtType() {
        return new FBS4SchieneExtType();
    }

    /**
     * Create an instance of {@link FBS4ReqESsetType }
     *
     */
    public FBS4ReqESsetType createFBS4ReqESsetType() {
        return new FBS4ReqESsetType();
    }

    /**
     * Create an instance of {@link FBS4RespSsetType }
     *
     */
    public FBS4RespSsetType createFBS4RespSsetType() {
        return new FBS4RespSsetType();
    }

    /**
     * Create an instance of {@link FBS4ReqEnDisTDType }
     *
     */
    public FBS4ReqEnDisTDType createFBS4ReqEnDisTDType() {
        return new FBS4ReqEnDisTDType();
    }

    /**
     * Create an instance of {@link FBS4RespSRVFVALType }
     *
     */
    public FBS4RespSRVFVALType createFBS4RespSRVFVALType() {
        return new FBS4RespSRVFVALType();
    }

    /**
     * Create an instance of {@link FBS4ReqEDATAType }
     *
     */
    public FBS4ReqEDATAType createFBS4ReqEDATAType() {
        return new FBS4ReqEDATAType();
    }

    /**
     * Create an instance of {@link FBS4ReqNeutCompType }
     *
     */
    public FBS4ReqNeutCompType createFBS4ReqNeutCompType() {
        return new FBS4ReqNeutCompType();
    }

    /**
     * Create an instance of {@link FBS4ReqResultTeledataType }
     *
     */
    public FBS4ReqResultTeledataType createFBS4ReqResultTeledataType() {
        return new FBS4ReqResultTeledataType();
    }

    /**
     * Create an instance of {@link FBS4RespDataType }
     *
     */
    public FBS4RespDataType createFBS4RespDataType() {
        return new FBS4RespDataType();
    }

    /**
     * Create an instance of {@link FBS4RespESsetType }
     *
     */
    public FBS4RespESsetType createFBS4RespESsetType() {
        return new FBS4RespESsetType();
    }

    /**
     * Create an instance of {@link FBS4ReqEnDisKidsType }
     *
     */
    public FBS4ReqEnDisKidsType createFBS4ReqEnDisKidsType() {
        return new FBS4ReqEnDisKidsType();
    }

    /**
     * Create an instance of {@link FBS4RespEnDisTDType }
     *
     */
    public FBS4RespEnDisTDType createFBS4RespEnDisTDType() {
        return new FBS4RespEnDisTDType();
    }

    /**
     * Create an instance of {@link FBS4ReqResultGardataType }
     *
     */
    public FBS4ReqResultGardataType createFBS4ReqResultGardataType() {
        return new FBS4ReqResultGardataType();
    }

    /**
     * Create an instance of {@link FBS4ReqSRVFVALType }
     *
     */
    public FBS4ReqSRVFVALType createFBS4ReqSRVFVALType() {
        return new FBS4ReqSRVFVALType();
    }

    /**
     * Create an instance of {@link FBS4RespRSEType }
     *
     */
    public FBS4RespRSEType createFBS4RespRSEType() {
        return new FBS4RespRSEType();
    }

    /**
     * Create an instance of {@link FBS4RespDidAType }
     *
     */
    public FBS4RespDidAType createFBS4RespDidAType() {
        return new FBS4RespDidAType();
    }

    /**
     * Create an instance of {@link FBS4ReqEnDisADSEType }
     *
     */
    public FBS4ReqEnDisADSEType createFBS4ReqEnDisADSEType() {
        return new FBS4ReqEnDisADSEType();
    }

    /**
     * Create an instance of {@link FBS4RechtType }
     *
     */
    public FBS4RechtType createFBS4RechtType() {
        return new FBS4RechtType();
    }

    /**
     * Create an instance of {@link FBS4RespDiagType }
     *
     */
    public FBS4RespDiagType createFBS4RespDiagType() {
        return new FBS4RespDiagType();
    }

    /**
     * Create an instance of {@link FBS4ReqSsetType }
     *
     */
    public FBS4ReqSsetType createFBS4ReqSsetType() {
        return new FBS4ReqSsetType();
    }

    /**
     * Create an instance of {@link FBS4RespCOMPDATAType }
     *
     */
    public FBS4RespCOMPDATAType createFBS4RespCOMPDATAType() {
        return new FBS4RespCOMPDATAType();
    }

    /**
     * Create an instance of {@link FBS4RequestType }
     *
     */
    public FBS4RequestType createFBS4RequestType() {
        // The request and response wrappers are created empty like every other type. Nothing here
        // links a request to its response or checks that the two are built together.
        return new FBS4RequestType();
    }

    /**
     * Create an instance of {@link FBS4ReqRSEType }
     *
     */
    public FBS4ReqRSEType createFBS4ReqRSEType() {
        return new FBS4ReqRSEType();
    }

    /**
     * Create an instance of {@link FBS4ReqDokType }
     *
     */
    public FBS4ReqDokType createFBS4ReqDokType() {
        return new FBS4ReqDokType();
    }

    /**
     * Create an instance of {@link FBS4RespEnDisMwsType }
     *
     */
    public FBS4RespEnDisMwsType createFBS4RespEnDisMwsType() {
        return new FBS4RespEnDisMwsType();
    }

    /**
     * Create an instance of {@link FBS4AccessResponseType }
     *
     */
    public FBS4AccessResponseType createFBS4AccessResponseType() {
        return new FBS4AccessResponseType();
    }

    /**
     * Create an instance of {@link FBS4RespAliveType }
     *
     */
    public FBS4RespAliveType createFBS4RespAliveType() {
        return new FBS4RespAliveType();
    }

    /**
     * Create an instance of {@link FBS4RespEnDisADSEType }
     *
     */
    public FBS4RespEnDisADSEType createFBS4RespEnDisADSEType() {
        return new FBS4RespEnDisADSEType();
    }

    /**
     * Create an instance of {@link FBS4ReqDiagType }
     *
     */
    public FBS4ReqDiagType createFBS4ReqDiagType() {
        return new FBS4ReqDiagType();
    }

    /**
     * Create an instance of {@link FBS4ReqLoginType }
     *
     */
    public FBS4ReqLoginType createFBS4ReqLoginType() {
        return new FBS4ReqLoginType();
    }

    /**
     * Create an instance of {@link FBS4DidADecType }
     *
     */
    public FBS4DidADecType createFBS4DidADecType() {
        return new FBS4DidADecType();
    }

    /**
     * Create an instance of {@link FBS4RespR4CType }
     *
     */
    public FBS4RespR4CType createFBS4RespR4CType() {
        return new FBS4RespR4CType();
    }

    /**
     * Create an instance of {@link FBS4ReqR4CType }
     *
     */
    public FBS4ReqR4CType createFBS4ReqR4CType() {
        return new FBS4ReqR4CType();
    }

    /**
     * Create an instance of {@link FBS4ReqDidAType }
     *
     */
    public FBS4ReqDidAType createFBS4ReqDidAType() {
        return new FBS4ReqDidAType();
    }

    /**
     * Create an instance of {@link FBS4ReqEnDisMwsType }
     *
     */
    public FBS4ReqEnDisMwsType createFBS4ReqEnDisMwsType() {
        return new FBS4ReqEnDisMwsType();
    }

    /**
     * Create an instance of {@link FBS4RespResultTeledataType }
     *
     */
    public FBS4RespResultTeledataType createFBS4RespResultTeledataType() {
        return new FBS4RespResultTeledataType();
    }

    /**
     * Create an instance of {@link FBS4RespEDATAType }
     *
     */
    public FBS4RespEDATAType createFBS4RespEDATAType() {
        return new FBS4RespEDATAType();
    }

    /**
     * Create an instance of {@link FBS4RespLoginType }
     *
     */
    public FBS4RespLoginType createFBS4RespLoginType() {
        return new FBS4RespLoginType();
    }

    /**
     * Create an instance of {@link FBS4RespDokType }
     *
     */
    public FBS4RespDokType createFBS4RespDokType() {
        return new FBS4RespDokType();
    }

    /**
     * Create an instance of {@link FBS4AccessType }
     *
     */
    public FBS4AccessType createFBS4AccessType() {
        // This builds only the content object. To write it as the FBS4Access element, pass it to
        // createFBS4Access, which adds the element name.
        return new FBS4AccessType();
    }

    /**
     * Create an instance of {@link ErrorType }
     *
     */
    public ErrorType createErrorType() {
        // ErrorType is also the scope class for the ErrTxt element below. Renaming or moving this
        // class changes which ErrTxt declaration JAXB picks.
        return new ErrorType();
    }

    /**
     * Create an instance of {@link FBS4ReqAliveType }
     *
     */
    public FBS4ReqAliveType createFBS4ReqAliveType() {
        return new FBS4ReqAliveType();
    }

    /**
     * Create an instance of {@link FBS4SchieneType }
     *
     */
    public FBS4SchieneType createFBS4SchieneType() {
        return new FBS4SchieneType();
    }

    /**
     * Create an instance of {@link FBS4RespEnDisKidsType }
     *
     */
    public FBS4RespEnDisKidsType createFBS4RespEnDisKidsType() {
        return new FBS4RespEnDisKidsType();
    }

    /**
     * Create an instance of {@link FBS4ResponseType }
     *
     */
    public FBS4ResponseType createFBS4ResponseType() {
        return new FBS4ResponseType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "XS-E-H-SPG-ID", scope = FBS4HeaderType.class)
    public JAXBElement<String> createFBS4HeaderTypeXSEHSPGID(String value) {
        // The scope argument here must be the same class as the annotation's scope. JAXB uses it
        // to pick this declaration only while reading or writing inside FBS4HeaderType, so this
        // header field is not accepted as a global element. The value is passed through unchanged,
        // and a null value makes JAXBElement.isNil() report true.
        return new JAXBElement<String>(_FBS4HeaderTypeXSEHSPGID_QNAME, String.class, FBS4HeaderType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "XS-E-H-IP-FROM", scope = FBS4HeaderType.class)
    public JAXBElement<String> createFBS4HeaderTypeXSEHIPFROM(String value) {
        // This is scoped to FBS4HeaderType like the header element above. The string is stored
        // exactly as given: no address format is checked and nothing is trimmed.
        return new JAXBElement<String>(_FBS4HeaderTypeXSEHIPFROM_QNAME, String.class, FBS4HeaderType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "XS-E-H-CL-SPCODE", scope = FBS4HeaderType.class, defaultValue = "DE")
    public JAXBElement<String> createFBS4HeaderTypeXSEHCLSPCODE(String value) {
        // The "DE" default is a schema-level rule that applies to the element when it is read, not
        // to this method. Passing null or an empty string here stores that value as it is and does
        // not put "DE" in its place. Callers who want "DE" must pass it explicitly.
        return new JAXBElement<String>(_FBS4HeaderTypeXSEHCLSPCODE_QNAME, String.class, FBS4HeaderType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "SnrComp")
    public JAXBElement<String> createSnrComp(String value) {
        // A null scope marks a global element declaration. It can then be the document root or be
        // referenced from any type in the namespace, unlike the three header elements above.
        return new JAXBElement<String>(_SnrComp_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "MWS")
    public JAXBElement<String> createMWS(String value) {
        // This is a global String element. The value is wrapped as given and not validated against
        // any schema facet at this point.
        return new JAXBElement<String>(_MWS_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "CarStatus")
    public JAXBElement<String> createCarStatus(String value) {
        return new JAXBElement<String>(_CarStatus_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "StatusDidA")
    public JAXBElement<String> createStatusDidA(String value) {
        return new JAXBElement<String>(_StatusDidA_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "EnDisKidsAct")
    public JAXBElement<String> createEnDisKidsAct(String value) {
        return new JAXBElement<String>(_EnDisKidsAct_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "SnrKey")
    public JAXBElement<String> createSnrKey(String value) {
        // This is a global element. It is declared separately from ASnrKey, so the two are never
        // interchangeable even though both hold a String.
        return new JAXBElement<String>(_SnrKey_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "SnrEzs")
    public JAXBElement<String> createSnrEzs(String value) {
        return new JAXBElement<String>(_SnrEzs_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ASnrKey")
    public JAXBElement<String> createASnrKey(String value) {
        // This is distinct from SnrKey. Each has its own QName and factory method, and JAXB
        // matches them by exact name.
        return new JAXBElement<String>(_ASnrKey_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FBS4AccessType }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "FBS4Access")
    public JAXBElement<FBS4AccessType> createFBS4Access(FBS4AccessType value) {
        // The declared type is FBS4AccessType.class, so JAXB writes the value using that type's
        // mapping. A null value yields an element with no content, which JAXBElement reports as
        // nil.
        return new JAXBElement<FBS4AccessType>(_FBS4Access_QNAME, FBS4AccessType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ASnrComp")
    public JAXBElement<String> createASnrComp(String value) {
        return new JAXBElement<String>(_ASnrComp_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "AdrComp")
    public JAXBElement<String> createAdrComp(String value) {
        return new JAXBElement<String>(_AdrComp_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "Fin")
    public JAXBElement<String> createFin(String value) {
        // Fin and Vin are separate global elements with their own QNames. Choosing one factory
        // method over the other changes the element name that gets written.
        return new JAXBElement<String>(_Fin_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "EnDisMwsAct")
    public JAXBElement<String> createEnDisMwsAct(String value) {
        return new JAXBElement<String>(_EnDisMwsAct_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ASnrEzs")
    public JAXBElement<String> createASnrEzs(String value) {
        return new JAXBElement<String>(_ASnrEzs_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "Vin")
    public JAXBElement<String> createVin(String value) {
        // This is a global String element. No length or character checks happen here, so any
        // string, including an empty one, is accepted and wrapped.
        return new JAXBElement<String>(_Vin_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "EnDisKidsMask")
    public JAXBElement<String> createEnDisKidsMask(String value) {
        // This is a global String element. The content is wrapped as it is: nothing here parses
        // the text or checks its width.
        return new JAXBElement<String>(_EnDisKidsMask_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ErrTxt", scope = ErrorType.class)
    public JAXBElement<String> createErrorTypeErrTxt(String value) {
        // This is scoped to ErrorType, so this declaration is only used for ErrTxt children of an
        // ErrorType. The scope argument must stay ErrorType.class to keep matching the annotation.
        return new JAXBElement<String>(_ErrorTypeErrTxt_QNAME, String.class, ErrorType.class, value);
    }

}
