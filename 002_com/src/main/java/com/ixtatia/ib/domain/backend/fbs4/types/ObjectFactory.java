/*
 * JAXB registry for the FBS4 binding package: a JAXBContext built for the package finds this class
 * and uses its no-argument create methods to instantiate each bound type. The @XmlElementDecl
 * methods declare standalone elements that have no class of their own. Each one wraps a value in a
 * JAXBElement named by one of the shared static QName constants. Declarations without a scope are
 * global; those scoped to FBS4HeaderType or ErrorType apply only inside that type's content.
 */
package com.ixtatia.ib.domain.backend.fbs4.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _FBS4HeaderTypeXSEHSPGID_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "XS-E-H-SPG-ID");
    private final static QName _FBS4HeaderTypeXSEHIPFROM_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "XS-E-H-IP-FROM");
    private final static QName _FBS4HeaderTypeXSEHCLSPCODE_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "XS-E-H-CL-SPCODE");
    private final static QName _SnrComp_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "SnrComp");
    /**
     * MWS exists both as this global element and as a field of FBS4RespSsetType, which maps it
     * through its own annotation.
     */
    private final static QName _MWS_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "MWS");
    private final static QName _CarStatus_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "CarStatus");
    private final static QName _StatusDidA_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "StatusDidA");
    private final static QName _EnDisKidsAct_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "EnDisKidsAct");
    private final static QName _SnrKey_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "SnrKey");
    private final static QName _SnrEzs_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "SnrEzs");
    private final static QName _ASnrKey_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ASnrKey");
    /**
     * FBS4Access is the only name here bound to a structured type rather than a string.
     */
    private final static QName _FBS4Access_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "FBS4Access");
    private final static QName _ASnrComp_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ASnrComp");
    private final static QName _AdrComp_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "AdrComp");
    private final static QName _Fin_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "Fin");
    private final static QName _EnDisMwsAct_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "EnDisMwsAct");
    private final static QName _ASnrEzs_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ASnrEzs");
    private final static QName _Vin_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "Vin");
    private final static QName _EnDisKidsMask_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "EnDisKidsMask");
    /**
     * The ErrTxt name is used only by the ErrorType-scoped declaration.
     */
    private final static QName _ErrorTypeErrTxt_QNAME = new QName("http://system.fbs4.ixtatia.com/FBS4Access", "ErrTxt");


    /**
     * The factory holds no state, so one instance can serve any number of calls.
     */
    public ObjectFactory() {
    }


    /**
     * Each create method returns a new instance with its fields at their defaults. Nothing is
     * shared between calls, so the caller owns the returned object.
     */
    public FBS4AccessRequestType createFBS4AccessRequestType() {
        return new FBS4AccessRequestType();
    }


    public FBS4RespFzgInfoType createFBS4RespFzgInfoType() {
        return new FBS4RespFzgInfoType();
    }


    public FBS4RespResultGardataType createFBS4RespResultGardataType() {
        return new FBS4RespResultGardataType();
    }


    public FBS4ReqFzgInfoType createFBS4ReqFzgInfoType() {
        return new FBS4ReqFzgInfoType();
    }


    public FBS4DidAEncType createFBS4DidAEncType() {
        return new FBS4DidAEncType();
    }


    public FBS4ReqCOMPDATAType createFBS4ReqCOMPDATAType() {
        return new FBS4ReqCOMPDATAType();
    }


    /**
     * FBS4HeaderType is the scope class for the three XS-E-H declarations below, which apply only
     * within its content.
     */
    public FBS4HeaderType createFBS4HeaderType() {
        return new FBS4HeaderType();
    }


    public FBS4RespNeutCompType createFBS4RespNeutCompType() {
        return new FBS4RespNeutCompType();
    }


    /**
     * Both Schiene types get factories, and the subclass can be used wherever the base type is
     * declared.
     */
    public FBS4SchieneExtType createFBS4SchieneExtType() {
        return new FBS4SchieneExtType();
    }


    public FBS4ReqESsetType createFBS4ReqESsetType() {
        return new FBS4ReqESsetType();
    }


    /**
     * The returned record's Schiene list stays null until getSchiene is first called.
     */
    public FBS4RespSsetType createFBS4RespSsetType() {
        return new FBS4RespSsetType();
    }


    public FBS4ReqEnDisTDType createFBS4ReqEnDisTDType() {
        return new FBS4ReqEnDisTDType();
    }


    public FBS4RespSRVFVALType createFBS4RespSRVFVALType() {
        return new FBS4RespSRVFVALType();
    }


    public FBS4ReqEDATAType createFBS4ReqEDATAType() {
        return new FBS4ReqEDATAType();
    }


    public FBS4ReqNeutCompType createFBS4ReqNeutCompType() {
        return new FBS4ReqNeutCompType();
    }


    public FBS4ReqResultTeledataType createFBS4ReqResultTeledataType() {
        return new FBS4ReqResultTeledataType();
    }


    public FBS4RespDataType createFBS4RespDataType() {
        return new FBS4RespDataType();
    }


    public FBS4RespESsetType createFBS4RespESsetType() {
        return new FBS4RespESsetType();
    }


    public FBS4ReqEnDisKidsType createFBS4ReqEnDisKidsType() {
        return new FBS4ReqEnDisKidsType();
    }


    public FBS4RespEnDisTDType createFBS4RespEnDisTDType() {
        return new FBS4RespEnDisTDType();
    }


    public FBS4ReqResultGardataType createFBS4ReqResultGardataType() {
        return new FBS4ReqResultGardataType();
    }


    public FBS4ReqSRVFVALType createFBS4ReqSRVFVALType() {
        return new FBS4ReqSRVFVALType();
    }


    public FBS4RespRSEType createFBS4RespRSEType() {
        return new FBS4RespRSEType();
    }


    public FBS4RespDidAType createFBS4RespDidAType() {
        return new FBS4RespDidAType();
    }


    public FBS4ReqEnDisADSEType createFBS4ReqEnDisADSEType() {
        return new FBS4ReqEnDisADSEType();
    }


    public FBS4RechtType createFBS4RechtType() {
        return new FBS4RechtType();
    }


    public FBS4RespDiagType createFBS4RespDiagType() {
        return new FBS4RespDiagType();
    }


    public FBS4ReqSsetType createFBS4ReqSsetType() {
        return new FBS4ReqSsetType();
    }


    public FBS4RespCOMPDATAType createFBS4RespCOMPDATAType() {
        return new FBS4RespCOMPDATAType();
    }


    public FBS4RequestType createFBS4RequestType() {
        return new FBS4RequestType();
    }


    public FBS4ReqRSEType createFBS4ReqRSEType() {
        return new FBS4ReqRSEType();
    }


    public FBS4ReqDokType createFBS4ReqDokType() {
        return new FBS4ReqDokType();
    }


    public FBS4RespEnDisMwsType createFBS4RespEnDisMwsType() {
        return new FBS4RespEnDisMwsType();
    }


    public FBS4AccessResponseType createFBS4AccessResponseType() {
        return new FBS4AccessResponseType();
    }


    public FBS4RespAliveType createFBS4RespAliveType() {
        return new FBS4RespAliveType();
    }


    public FBS4RespEnDisADSEType createFBS4RespEnDisADSEType() {
        return new FBS4RespEnDisADSEType();
    }


    public FBS4ReqDiagType createFBS4ReqDiagType() {
        return new FBS4ReqDiagType();
    }


    public FBS4ReqLoginType createFBS4ReqLoginType() {
        return new FBS4ReqLoginType();
    }


    public FBS4DidADecType createFBS4DidADecType() {
        return new FBS4DidADecType();
    }


    public FBS4RespR4CType createFBS4RespR4CType() {
        return new FBS4RespR4CType();
    }


    public FBS4ReqR4CType createFBS4ReqR4CType() {
        return new FBS4ReqR4CType();
    }


    public FBS4ReqDidAType createFBS4ReqDidAType() {
        return new FBS4ReqDidAType();
    }


    public FBS4ReqEnDisMwsType createFBS4ReqEnDisMwsType() {
        return new FBS4ReqEnDisMwsType();
    }


    public FBS4RespResultTeledataType createFBS4RespResultTeledataType() {
        return new FBS4RespResultTeledataType();
    }


    public FBS4RespEDATAType createFBS4RespEDATAType() {
        return new FBS4RespEDATAType();
    }


    public FBS4RespLoginType createFBS4RespLoginType() {
        return new FBS4RespLoginType();
    }


    public FBS4RespDokType createFBS4RespDokType() {
        return new FBS4RespDokType();
    }


    /**
     * Creates the bean that createFBS4Access wraps when an FBS4Access element is needed.
     */
    public FBS4AccessType createFBS4AccessType() {
        return new FBS4AccessType();
    }


    /**
     * ErrorType is built here like any other bound type; its ErrTxt child is declared further down
     * as a scoped element.
     */
    public ErrorType createErrorType() {
        return new ErrorType();
    }


    public FBS4ReqAliveType createFBS4ReqAliveType() {
        return new FBS4ReqAliveType();
    }


    public FBS4SchieneType createFBS4SchieneType() {
        return new FBS4SchieneType();
    }


    public FBS4RespEnDisKidsType createFBS4RespEnDisKidsType() {
        return new FBS4RespEnDisKidsType();
    }


    /**
     * The response wrapper starts with both RespData and Error null, so both are left out if it is
     * marshalled unchanged.
     */
    public FBS4ResponseType createFBS4ResponseType() {
        return new FBS4ResponseType();
    }


    /**
     * Scoped to FBS4HeaderType: the third constructor argument records that scope, so JAXB matches
     * this declaration only within the header's content, not for a same-named element elsewhere.
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "XS-E-H-SPG-ID", scope = FBS4HeaderType.class)
    public JAXBElement<String> createFBS4HeaderTypeXSEHSPGID(String value) {
        return new JAXBElement<String>(_FBS4HeaderTypeXSEHSPGID_QNAME, String.class, FBS4HeaderType.class, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "XS-E-H-IP-FROM", scope = FBS4HeaderType.class)
    public JAXBElement<String> createFBS4HeaderTypeXSEHIPFROM(String value) {
        return new JAXBElement<String>(_FBS4HeaderTypeXSEHIPFROM_QNAME, String.class, FBS4HeaderType.class, value);
    }


    /**
     * The declared default belongs to the element's schema description. This method does not apply
     * it and wraps whatever string it receives.
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "XS-E-H-CL-SPCODE", scope = FBS4HeaderType.class, defaultValue = "DE")
    public JAXBElement<String> createFBS4HeaderTypeXSEHCLSPCODE(String value) {
        // The value is not compared with the default; passing null gives an element whose isNil()
        // reports true.
        return new JAXBElement<String>(_FBS4HeaderTypeXSEHCLSPCODE_QNAME, String.class, FBS4HeaderType.class, value);
    }


    /**
     * Global declarations pass null as scope, which JAXBElement replaces with its GlobalScope
     * class, so these elements are not tied to any enclosing type.
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "SnrComp")
    public JAXBElement<String> createSnrComp(String value) {
        // A null value gives an element whose isNil() is true.
        return new JAXBElement<String>(_SnrComp_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "MWS")
    public JAXBElement<String> createMWS(String value) {
        // Like every global string factory here, this method does not check the value; any string,
        // empty or null, is wrapped as given.
        return new JAXBElement<String>(_MWS_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "CarStatus")
    public JAXBElement<String> createCarStatus(String value) {
        return new JAXBElement<String>(_CarStatus_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "StatusDidA")
    public JAXBElement<String> createStatusDidA(String value) {
        return new JAXBElement<String>(_StatusDidA_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "EnDisKidsAct")
    public JAXBElement<String> createEnDisKidsAct(String value) {
        return new JAXBElement<String>(_EnDisKidsAct_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "SnrKey")
    public JAXBElement<String> createSnrKey(String value) {
        return new JAXBElement<String>(_SnrKey_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "SnrEzs")
    public JAXBElement<String> createSnrEzs(String value) {
        return new JAXBElement<String>(_SnrEzs_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ASnrKey")
    public JAXBElement<String> createASnrKey(String value) {
        return new JAXBElement<String>(_ASnrKey_QNAME, String.class, null, value);
    }


    /**
     * Supplies the FBS4Access element name for a complete FBS4AccessType value, so the bean can be
     * marshalled as a named element.
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "FBS4Access")
    public JAXBElement<FBS4AccessType> createFBS4Access(FBS4AccessType value) {
        // The scope argument is null here as well, so this element is global.
        return new JAXBElement<FBS4AccessType>(_FBS4Access_QNAME, FBS4AccessType.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ASnrComp")
    public JAXBElement<String> createASnrComp(String value) {
        return new JAXBElement<String>(_ASnrComp_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "AdrComp")
    public JAXBElement<String> createAdrComp(String value) {
        return new JAXBElement<String>(_AdrComp_QNAME, String.class, null, value);
    }


    /**
     * Fin and Vin are declared here as global string elements, while FBS4RespSsetType maps its own
     * Fin and Vin children through its field annotations.
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "Fin")
    public JAXBElement<String> createFin(String value) {
        return new JAXBElement<String>(_Fin_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "EnDisMwsAct")
    public JAXBElement<String> createEnDisMwsAct(String value) {
        return new JAXBElement<String>(_EnDisMwsAct_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ASnrEzs")
    public JAXBElement<String> createASnrEzs(String value) {
        // The A-prefixed names are QNames separate from their plain counterparts, so each gets its
        // own declaration and factory.
        return new JAXBElement<String>(_ASnrEzs_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "Vin")
    public JAXBElement<String> createVin(String value) {
        return new JAXBElement<String>(_Vin_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "EnDisKidsMask")
    public JAXBElement<String> createEnDisKidsMask(String value) {
        return new JAXBElement<String>(_EnDisKidsMask_QNAME, String.class, null, value);
    }


    /**
     * Shares no constant with any global declaration and is scoped to ErrorType, so an ErrTxt
     * element is bound through this declaration only inside an error.
     */
    @XmlElementDecl(namespace = "http://system.fbs4.ixtatia.com/FBS4Access", name = "ErrTxt", scope = ErrorType.class)
    public JAXBElement<String> createErrorTypeErrTxt(String value) {
        // Passing ErrorType.class both here and in the annotation keeps the element's runtime
        // scope in line with its declared scope.
        return new JAXBElement<String>(_ErrorTypeErrTxt_QNAME, String.class, ErrorType.class, value);
    }

}
