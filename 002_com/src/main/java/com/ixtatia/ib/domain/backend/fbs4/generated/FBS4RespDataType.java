package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespDataType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespDataType">
 * &lt;choice>
 * &lt;element name="RespEDATA" type="{FBS4}FBS4RespEDATAType"/>
 * &lt;element name="RespCOMPDATA" type="{FBS4}FBS4RespCOMPDATAType"/>
 * &lt;element name="RespSRVFVAL" type="{FBS4}FBS4RespSRVFVALType"/>
 * &lt;element name="RespEnDisKids" type="{FBS4}FBS4RespEnDisKidsType"/>
 * &lt;element name="RespResultGardata" type="{FBS4}FBS4RespResultGardataType"/>
 * &lt;element name="RespSset" type="{FBS4}FBS4RespSsetType"/>
 * &lt;element name="RespNeutComp" type="{FBS4}FBS4RespNeutCompType"/>
 * &lt;element name="RespDiag" type="{FBS4}FBS4RespDiagType"/>
 * &lt;element name="RespDok" type="{FBS4}FBS4RespDokType"/>
 * &lt;element name="RespLogin" type="{FBS4}FBS4RespLoginType"/>
 * &lt;element name="RespDidA" type="{FBS4}FBS4RespDidAType"/>
 * &lt;element name="RespAlive" type="{FBS4}FBS4RespAliveType"/>
 * &lt;element name="RespEnDisMws" type="{FBS4}FBS4RespEnDisMwsType"/>
 * &lt;element name="RespEnDisADSE" type="{FBS4}FBS4RespEnDisADSEType"/>
 * &lt;element name="RespResultTeledata" type="{FBS4}FBS4RespResultTeledataType"/>
 * &lt;element name="RespRSE" type="{FBS4}FBS4RespRSEType"/>
 * &lt;element name="RespR4c" type="{FBS4}FBS4RespR4CType"/>
 * &lt;element name="RespESset" type="{FBS4}FBS4RespESsetType"/>
 * &lt;element name="RespEnDisTD" type="{FBS4}FBS4RespEnDisTDType"/>
 * &lt;element name="RespFzgInfo" type="{FBS4}FBS4RespFzgInfoType"/>
 * &lt;/choice>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespDataType", propOrder = {
        "respEDATA",
        "respCOMPDATA",
        "respSRVFVAL",
        "respEnDisKids",
        "respResultGardata",
        "respSset",
        "respNeutComp",
        "respDiag",
        "respDok",
        "respLogin",
        "respDidA",
        "respAlive",
        "respEnDisMws",
        "respEnDisADSE",
        "respResultTeledata",
        "respRSE",
        "respR4C",
        "respESset",
        "respEnDisTD",
        "respFzgInfo"
})
public class FBS4RespDataType {

    // This is the response counterpart of FBS4RequestType: each field is one branch of the schema
    // choice, so a response normally fills exactly one field and leaves the rest null. This class
    // does not check that. Marshalling writes every non-null field in propOrder order, and FIELD
    // access means JAXB bypasses the accessors entirely.
    @XmlElement(name = "RespEDATA")
    protected FBS4RespEDATAType respEDATA;
    @XmlElement(name = "RespCOMPDATA")
    protected FBS4RespCOMPDATAType respCOMPDATA;
    @XmlElement(name = "RespSRVFVAL")
    protected FBS4RespSRVFVALType respSRVFVAL;
    @XmlElement(name = "RespEnDisKids")
    protected FBS4RespEnDisKidsType respEnDisKids;
    @XmlElement(name = "RespResultGardata")
    protected FBS4RespResultGardataType respResultGardata;
    @XmlElement(name = "RespSset")
    protected FBS4RespSsetType respSset;
    @XmlElement(name = "RespNeutComp")
    protected FBS4RespNeutCompType respNeutComp;
    @XmlElement(name = "RespDiag")
    protected FBS4RespDiagType respDiag;
    @XmlElement(name = "RespDok")
    protected FBS4RespDokType respDok;
    @XmlElement(name = "RespLogin")
    protected FBS4RespLoginType respLogin;
    @XmlElement(name = "RespDidA")
    protected FBS4RespDidAType respDidA;
    @XmlElement(name = "RespAlive")
    protected FBS4RespAliveType respAlive;
    @XmlElement(name = "RespEnDisMws")
    protected FBS4RespEnDisMwsType respEnDisMws;
    @XmlElement(name = "RespEnDisADSE")
    protected FBS4RespEnDisADSEType respEnDisADSE;
    @XmlElement(name = "RespResultTeledata")
    protected FBS4RespResultTeledataType respResultTeledata;
    @XmlElement(name = "RespRSE")
    protected FBS4RespRSEType respRSE;
    // The element name RespR4c ends in a lowercase "c" while the field is respR4C. Unmarshalling
    // matches the annotation text, so it must stay spelled as the schema declares it.
    @XmlElement(name = "RespR4c")
    protected FBS4RespR4CType respR4C;
    @XmlElement(name = "RespESset")
    protected FBS4RespESsetType respESset;
    @XmlElement(name = "RespEnDisTD")
    protected FBS4RespEnDisTDType respEnDisTD;
    @XmlElement(name = "RespFzgInfo")
    protected FBS4RespFzgInfoType respFzgInfo;

    /**
     * Get the RespEDATA element's value
     *
     * @return possible object is {@link FBS4RespEDATAType}
     */
    public FBS4RespEDATAType getRespEDATA() {
        // Null when the response carried another branch. Callers must test the getters, because
        // the class stores no indicator of which branch arrived.
        return respEDATA;
    }

    /**
     * Set the RespEDATA element's value
     *
     * @param value allowed object is {@link FBS4RespEDATAType}
     */
    public void setRespEDATA(FBS4RespEDATAType value) {
        // Keeps the reference without copying and does not clear other branches, so a response
        // built by hand can end up with more than one branch set.
        this.respEDATA = value;
    }

    /**
     * Get the RespCOMPDATA element's value
     *
     * @return {@link FBS4RespCOMPDATAType}
     */
    public FBS4RespCOMPDATAType getRespCOMPDATA() {
        // The inner object's COMPDATA string may itself be null, because that element is nillable.
        // A non-null return here does not mean data is present.
        return respCOMPDATA;
    }

    /**
     * Set the RespCOMPDATA element's value
     *
     * @param value allowed object is {@link FBS4RespCOMPDATAType}
     */
    public void setRespCOMPDATA(FBS4RespCOMPDATAType value) {
        this.respCOMPDATA = value;
    }

    /**
     * Get the RespSRVFVAL element's value
     *
     * @return {@link FBS4RespSRVFVALType}
     */
    public FBS4RespSRVFVALType getRespSRVFVAL() {
        return respSRVFVAL;
    }

    /**
     * Set the RespSRVFVAL element's value
     *
     * @param value allowed object is {@link FBS4RespSRVFVALType}
     */
    public void setRespSRVFVAL(FBS4RespSRVFVALType value) {
        this.respSRVFVAL = value;
    }

    /**
     * Get the RespEnDisKids element's value
     *
     * @return possible object is {@link FBS4RespEnDisKidsType}
     */
    public FBS4RespEnDisKidsType getRespEnDisKids() {
        return respEnDisKids;
    }

    /**
     * Set the RespEnDisKids element's value
     *
     * @param value allowed object is {@link FBS4RespEnDisKidsType}
     */
    public void setRespEnDisKids(FBS4RespEnDisKidsType value) {
        this.respEnDisKids = value;
    }

    /**
     * Get the RespResultGardata element's value
     *
     * @return possible object is {@link FBS4RespResultGardataType}
     */
    public FBS4RespResultGardataType getRespResultGardata() {
        return respResultGardata;
    }

    /**
     * Set the RespResultGardata element's value
     *
     * @param value allowed object is {@link FBS4RespResultGardataType}
     */
    public void setRespResultGardata(FBS4RespResultGardataType value) {
        this.respResultGardata = value;
    }

    /**
     * Get the RespSset element's value
     *
     * @return possible object is {@link FBS4RespSsetType}
     */
    public FBS4RespSsetType getRespSset() {
        return respSset;
    }

    /**
     * Set the RespSset element's value
     *
     * @param value allowed object is {@link FBS4RespSsetType}
     */
    public void setRespSset(FBS4RespSsetType value) {
        this.respSset = value;
    }

    /**
     * Get the RespNeutComp element's value
     *
     * @return possible object is {@link FBS4RespNeutCompType}
     */
    public FBS4RespNeutCompType getRespNeutComp() {
        return respNeutComp;
    }

    /**
     * Set the RespNeutComp element's value
     *
     * @param value allowed object is {@link FBS4RespNeutCompType}
     */
    public void setRespNeutComp(FBS4RespNeutCompType value) {
        this.respNeutComp = value;
    }

    /**
     * Get the RespDiag element's value
     *
     * @return possible object is {@link FBS4RespDiagType}
     */
    public FBS4RespDiagType getRespDiag() {
        // A non-null RespDiag can still hold a null RespFzgDiag string, since that inner element
        // is nillable.
        return respDiag;
    }

    /**
     * Set the RespDiag element's value
     *
     * @param value allowed object is {@link FBS4RespDiagType}
     */
    public void setRespDiag(FBS4RespDiagType value) {
        this.respDiag = value;
    }

    /**
     * Get the RespDok element's value
     *
     * @return possible object is {@link FBS4RespDokType}
     */
    public FBS4RespDokType getRespDok() {
        // The returned object exists whenever the branch arrived, even if its RespFzgDok string
        // came in as xsi:nil and is null.
        return respDok;
    }

    /**
     * Set the RespDok element's value
     *
     * @param value allowed object is {@link FBS4RespDokType}
     */
    public void setRespDok(FBS4RespDokType value) {
        this.respDok = value;
    }

    /**
     * Get the RespLogin element's value.
     *
     * @return possible object is {@link FBS4RespLoginType}
     */
    public FBS4RespLoginType getRespLogin() {
        return respLogin;
    }

    /**
     * Set the RespLogin element's value
     *
     * @param value allowed object is {@link FBS4RespLoginType}
     */
    public void setRespLogin(FBS4RespLoginType value) {
        this.respLogin = value;
    }

    /**
     * Get the RespDidA element's value
     *
     * @return possible object is {@link FBS4RespDidAType}
     */
    public FBS4RespDidAType getRespDidA() {
        // When present, the returned object's DidADec list is created empty on first access rather
        // than returned as null.
        return respDidA;
    }

    /**
     * Set the RespDidA element's value.
     *
     * @param value allowed object is {@link FBS4RespDidAType}
     */
    public void setRespDidA(FBS4RespDidAType value) {
        this.respDidA = value;
    }


    /**
     * Get the RespAlive element's value
     *
     * @return possible object is {@link FBS4RespAliveType}
     */
    public FBS4RespAliveType getRespAlive() {
        // A non-null result only says the RespAlive branch arrived. Its level string can still be
        // null from an xsi:nil element.
        return respAlive;
    }

    /**
     * Set the RespAlive element's value.
     *
     * @param value allowed object is {@link FBS4RespAliveType}
     */
    public void setRespAlive(FBS4RespAliveType value) {
        this.respAlive = value;
    }

    /**
     * Get the RespEnDisMws element's value
     *
     * @return possible object is {@link FBS4RespEnDisMwsType}
     */
    public FBS4RespEnDisMwsType getRespEnDisMws() {
        return respEnDisMws;
    }

    /**
     * Set the RespEnDisMws element's value
     *
     * @param value allowed object is {@link FBS4RespEnDisMwsType}
     */
    public void setRespEnDisMws(FBS4RespEnDisMwsType value) {
        this.respEnDisMws = value;
    }

    /**
     * Get the RespEnDisADSE element's value
     *
     * @return possible object is {@link FBS4RespEnDisADSEType}
     */
    public FBS4RespEnDisADSEType getRespEnDisADSE() {
        // The inner EnDisADSE element is not nillable, so unlike most branches, a null string
        // inside marks an absent element rather than xsi:nil.
        return respEnDisADSE;
    }

    /**
     * Set the RespEnDisADSE element's value
     *
     * @param value allowed object is {@link FBS4RespEnDisADSEType}
     */
    public void setRespEnDisADSE(FBS4RespEnDisADSEType value) {
        this.respEnDisADSE = value;
    }

    /**
     * Get the RespResultTeledata element's value
     *
     * @return possible object is {@link FBS4RespResultTeledataType}
     */
    public FBS4RespResultTeledataType getRespResultTeledata() {
        return respResultTeledata;
    }

    /**
     * Set the RespResultTeledata element's value
     *
     * @param value allowed object is {@link FBS4RespResultTeledataType}
     */
    public void setRespResultTeledata(FBS4RespResultTeledataType value) {
        this.respResultTeledata = value;
    }

    /**
     * Get the RespRSE element's value
     *
     * @return possible object is {@link FBS4RespRSEType}
     */
    public FBS4RespRSEType getRespRSE() {
        return respRSE;
    }

    /**
     * Set the RespRSE element's value
     *
     * @param value allowed object is {@link FBS4RespRSEType}
     */
    public void setRespRSE(FBS4RespRSEType value) {
        this.respRSE = value;
    }

    /**
     * Get the RespR4C element's value
     *
     * @return possible object is {@link FBS4RespR4CType}
     */
    public FBS4RespR4CType getRespR4C() {
        // Bound to the element RespR4c, which ends in a lowercase "c"; the Java spelling here does
        // not affect the wire name.
        return respR4C;
    }

    /**
     * Set the RespR4C element's value
     *
     * @param value allowed object is {@link FBS4RespR4CType}
     */
    public void setRespR4C(FBS4RespR4CType value) {
        this.respR4C = value;
    }

    /**
     * Get the RespESset element's value
     *
     * @return possible object is {@link FBS4RespESsetType}
     */
    public FBS4RespESsetType getRespESset() {
        // The returned object mixes nillable fields (Fin, Vin, MWS) with non-nillable ones (RSE,
        // R4C, MCC), and the two kinds marshal differently when null.
        return respESset;
    }

    /**
     * Set the RespESset element's value
     *
     * @param value allowed object is {@link FBS4RespESsetType}
     */
    public void setRespESset(FBS4RespESsetType value) {
        this.respESset = value;
    }

    /**
     * Get the RespEnDisTD element's value
     *
     * @return possible object is {@link FBS4RespEnDisTDType}
     */
    public FBS4RespEnDisTDType getRespEnDisTD() {
        return respEnDisTD;
    }

    /**
     * Set the RespEnDisTD element's value
     *
     * @param value allowed object is {@link FBS4RespEnDisTDType}
     */
    public void setRespEnDisTD(FBS4RespEnDisTDType value) {
        this.respEnDisTD = value;
    }

    /**
     * Get the RespFzgInfo element's value
     *
     * @return possible object is {@link FBS4RespFzgInfoType}
     */
    public FBS4RespFzgInfoType getRespFzgInfo() {
        // This is last in propOrder, so if it is set together with other branches it is written
        // after all of them.
        return respFzgInfo;
    }

    /**
     * Set the RespFzgInfo element's value
     *
     * @param value allowed object is {@link FBS4RespFzgInfoType}
     */
    public void setRespFzgInfo(FBS4RespFzgInfoType value) {
        // Setting null here removes the branch from output. If every field is null, the response
        // element marshals with no child.
        this.respFzgInfo = value;
    }

}
