package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RequestType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RequestType"> &lt;choice>
 * &lt;element name="ReqEDATA" type="{FBS4}FBS4ReqEDATAType"/>
 * &lt;element name="ReqCOMPDATA" type="{FBS4}FBS4ReqCOMPDATAType"/>
 * &lt;element name="ReqSRVFVAL" type="{FBS4}FBS4ReqSRVFVALType"/>
 * &lt;element name="ReqEnDisKids" type="{FBS4}FBS4ReqEnDisKidsType"/>
 * &lt;element name="ReqResultGardata" type="{FBS4}FBS4ReqResultGardataType"/>
 * &lt;element name="ReqSset" type="{FBS4}FBS4ReqSsetType"/>
 * &lt;element name="ReqNeutComp" type="{FBS4}FBS4ReqNeutCompType"/>
 * &lt;element name="ReqDiag" type="{FBS4}FBS4ReqDiagType"/>
 * &lt;element name="ReqDok" type="{FBS4}FBS4ReqDokType"/>
 * &lt;element name="ReqLogin" type="{FBS4}FBS4ReqLoginType"/>
 * &lt;element name="ReqDidA" type="{FBS4}FBS4ReqDidAType"/>
 * &lt;element name="ReqAlive" type="{FBS4}FBS4ReqAliveType"/>
 * &lt;element name="ReqEnDisMws" type="{FBS4}FBS4ReqEnDisMwsType"/>
 * &lt;element name="ReqEnDisADSE" type="{FBS4}FBS4ReqEnDisADSEType"/>
 * &lt;element name="ReqResultTeledata" type="{FBS4}FBS4ReqResultTeledataType"/>
 * &lt;element name="ReqRSE" type="{FBS4}FBS4ReqRSEType"/>
 * &lt;element name="ReqR4c" type="{FBS4}FBS4ReqR4CType"/>
 * &lt;element name="ReqESset" type="{FBS4}FBS4ReqESsetType"/>
 * &lt;element name="ReqEnDisTD" type="{FBS4}FBS4ReqEnDisTDType"/>
 * &lt;element name="ReqFzgInfo" type="{FBS4}FBS4ReqFzgInfoType"/>
 * &lt;/choice> &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RequestType", propOrder = {
        "reqEDATA",
        "reqCOMPDATA",
        "reqSRVFVAL",
        "reqEnDisKids",
        "reqResultGardata",
        "reqSset",
        "reqNeutComp",
        "reqDiag",
        "reqDok",
        "reqLogin",
        "reqDidA",
        "reqAlive",
        "reqEnDisMws",
        "reqEnDisADSE",
        "reqResultTeledata",
        "reqRSE",
        "reqR4C",
        "reqESset",
        "reqEnDisTD",
        "reqFzgInfo"
})
public class FBS4RequestType {

    // Each field below is one branch of the schema choice, so a request that matches the schema
    // has exactly one non-null field. The class does not enforce this: setters never clear the
    // other branches, and JAXB writes every non-null field in propOrder order. With FIELD access
    // JAXB reads and writes the fields directly, so code added to a getter or setter does not run
    // during marshalling or unmarshalling.
    @XmlElement(name = "ReqEDATA")
    protected FBS4ReqEDATAType reqEDATA;
    @XmlElement(name = "ReqCOMPDATA")
    protected FBS4ReqCOMPDATAType reqCOMPDATA;
    @XmlElement(name = "ReqSRVFVAL")
    protected FBS4ReqSRVFVALType reqSRVFVAL;
    @XmlElement(name = "ReqEnDisKids")
    protected FBS4ReqEnDisKidsType reqEnDisKids;
    @XmlElement(name = "ReqResultGardata")
    protected FBS4ReqResultGardataType reqResultGardata;
    @XmlElement(name = "ReqSset")
    protected FBS4ReqSsetType reqSset;
    @XmlElement(name = "ReqNeutComp")
    protected FBS4ReqNeutCompType reqNeutComp;
    @XmlElement(name = "ReqDiag")
    protected FBS4ReqDiagType reqDiag;
    @XmlElement(name = "ReqDok")
    protected FBS4ReqDokType reqDok;
    @XmlElement(name = "ReqLogin")
    protected FBS4ReqLoginType reqLogin;
    @XmlElement(name = "ReqDidA")
    protected FBS4ReqDidAType reqDidA;
    @XmlElement(name = "ReqAlive")
    protected FBS4ReqAliveType reqAlive;
    @XmlElement(name = "ReqEnDisMws")
    protected FBS4ReqEnDisMwsType reqEnDisMws;
    @XmlElement(name = "ReqEnDisADSE")
    protected FBS4ReqEnDisADSEType reqEnDisADSE;
    @XmlElement(name = "ReqResultTeledata")
    protected FBS4ReqResultTeledataType reqResultTeledata;
    @XmlElement(name = "ReqRSE")
    protected FBS4ReqRSEType reqRSE;
    // The element name ends in a lowercase "c" while the field and accessors spell "R4C".
    // Unmarshalling matches the annotation text exactly, so changing the spelling here changes
    // which incoming element lands in this field. propOrder names the Java field, not the element.
    @XmlElement(name = "ReqR4c")
    protected FBS4ReqR4CType reqR4C;
    @XmlElement(name = "ReqESset")
    protected FBS4ReqESsetType reqESset;
    @XmlElement(name = "ReqEnDisTD")
    protected FBS4ReqEnDisTDType reqEnDisTD;
    // This is the last entry in propOrder, so if several branches were set this element would be
    // written after all the others.
    @XmlElement(name = "ReqFzgInfo")
    protected FBS4ReqFzgInfoType reqFzgInfo;

    /**
     * Get the ReqEDATA element's value
     *
     * @return {@link FBS4ReqEDATAType}
     */
    public FBS4ReqEDATAType getReqEDATA() {
        // Returns null unless the ReqEDATA branch was received or set. The class records no
        // selector, so a caller has to test each getter to find the branch in use.
        return reqEDATA;
    }

    /**
     * Set the ReqEDATA element's value
     *
     * @param value allowed object is {@link FBS4ReqEDATAType}
     */
    public void setReqEDATA(FBS4ReqEDATAType value) {
        // Stores the reference as given, without copying. Null drops this branch from marshalled
        // output. A non-null value is added next to any branch already set rather than replacing
        // it.
        this.reqEDATA = value;
    }

    /**
     * Get the ReqCOMPDATA element's value
     *
     * @return {@link FBS4ReqCOMPDATAType}
     */
    public FBS4ReqCOMPDATAType getReqCOMPDATA() {
        return reqCOMPDATA;
    }

    /**
     * Set the ReqCOMPDATA element's value
     *
     * @param value allowed object is {@link FBS4ReqCOMPDATAType}
     */
    public void setReqCOMPDATA(FBS4ReqCOMPDATAType value) {
        // Setting this branch leaves every other field untouched. Clear the previous branch
        // explicitly when switching a reused request to another choice.
        this.reqCOMPDATA = value;
    }

    /**
     * Get the ReqSRVFVAL element's value
     *
     * @return {@link FBS4ReqSRVFVALType}
     */
    public FBS4ReqSRVFVALType getReqSRVFVAL() {
        return reqSRVFVAL;
    }

    /**
     * Set the ReqSRVFVAL element's value
     *
     * @param value allowed object is {@link FBS4ReqSRVFVALType}
     */
    public void setReqSRVFVAL(FBS4ReqSRVFVALType value) {
        this.reqSRVFVAL = value;
    }

    /**
     * Get the ReqEnDisKids element's value
     *
     * @return {@link FBS4ReqEnDisKidsType}
     */
    public FBS4ReqEnDisKidsType getReqEnDisKids() {
        return reqEnDisKids;
    }

    /**
     * Set the ReqEnDisKids element's value
     *
     * @param value allowed object is {@link FBS4ReqEnDisKidsType}
     */
    public void setReqEnDisKids(FBS4ReqEnDisKidsType value) {
        this.reqEnDisKids = value;
    }

    /**
     * Get the ReqResultGardata element's value
     *
     * @return {@link FBS4ReqResultGardataType}
     */
    public FBS4ReqResultGardataType getReqResultGardata() {
        return reqResultGardata;
    }

    /**
     * Set the ReqResultGardata element's value
     *
     * @param value allowed object is {@link FBS4ReqResultGardataType}
     */
    public void setReqResultGardata(FBS4ReqResultGardataType value) {
        this.reqResultGardata = value;
    }

    /**
     * Get the ReqSset element's value
     *
     * @return {@link FBS4ReqSsetType}
     */
    public FBS4ReqSsetType getReqSset() {
        return reqSset;
    }

    /**
     * Set the ReqSset element's value
     *
     * @param value allowed object is {@link FBS4ReqSsetType}
     */
    public void setReqSset(FBS4ReqSsetType value) {
        this.reqSset = value;
    }

    /**
     * Get the ReqNeutComp element's value
     *
     * @return {@link FBS4ReqNeutCompType}
     */
    public FBS4ReqNeutCompType getReqNeutComp() {
        return reqNeutComp;
    }

    /**
     * Set the ReqNeutComp element's value
     *
     * @param value allowed object is {@link FBS4ReqNeutCompType}
     */
    public void setReqNeutComp(FBS4ReqNeutCompType value) {
        this.reqNeutComp = value;
    }

    /**
     * Get the ReqDiag element's value
     *
     * @return {@link FBS4ReqDiagType}
     */
    public FBS4ReqDiagType getReqDiag() {
        return reqDiag;
    }

    /**
     * Set the ReqDiag element's value
     *
     * @param value allowed object is {@link FBS4ReqDiagType}
     */
    public void setReqDiag(FBS4ReqDiagType value) {
        this.reqDiag = value;
    }

    /**
     * Get the ReqDok element's value
     *
     * @return {@link FBS4ReqDokType}
     */
    public FBS4ReqDokType getReqDok() {
        return reqDok;
    }

    /**
     * Set the ReqDok element's value
     *
     * @param value allowed object is {@link FBS4ReqDokType}
     */
    public void setReqDok(FBS4ReqDokType value) {
        this.reqDok = value;
    }

    /**
     * Get the ReqLogin element's value
     *
     * @return {@link FBS4ReqLoginType}
     */
    public FBS4ReqLoginType getReqLogin() {
        // Null after unmarshalling any request whose single element is not ReqLogin.
        return reqLogin;
    }

    /**
     * Set the ReqLogin element's value
     *
     * @param value allowed object is {@link FBS4ReqLoginType}
     */
    public void setReqLogin(FBS4ReqLoginType value) {
        // Like every setter here, this does not reset the other nineteen branches.
        this.reqLogin = value;
    }

    /**
     * Get the ReqDidA element's value
     *
     * @return {@link FBS4ReqDidAType}
     */
    public FBS4ReqDidAType getReqDidA() {
        return reqDidA;
    }

    /**
     * Set the ReqDidA element's value
     *
     * @param value allowed object is {@link FBS4ReqDidAType}
     */
    public void setReqDidA(FBS4ReqDidAType value) {
        this.reqDidA = value;
    }

    /**
     * Get the ReqAlive element's value
     *
     * @return {@link FBS4ReqAliveType}
     */
    public FBS4ReqAliveType getReqAlive() {
        // Null unless this request is the ReqAlive branch. Like the others, it is independent of
        // the remaining fields.
        return reqAlive;
    }

    /**
     * Set the ReqAlive element's value
     *
     * @param value allowed object is {@link FBS4ReqAliveType}
     */
    public void setReqAlive(FBS4ReqAliveType value) {
        this.reqAlive = value;
    }

    /**
     * Get the ReqEnDisMws element's value
     *
     * @return {@link FBS4ReqEnDisMwsType}
     */
    public FBS4ReqEnDisMwsType getReqEnDisMws() {
        return reqEnDisMws;
    }

    /**
     * Set the ReqEnDisMws element's value
     *
     * @param value allowed object is {@link FBS4ReqEnDisMwsType}
     */
    public void setReqEnDisMws(FBS4ReqEnDisMwsType value) {
        this.reqEnDisMws = value;
    }

    /**
     * Get the ReqEnDisADSE element's value
     *
     * @return {@link FBS4ReqEnDisADSEType}
     */
    public FBS4ReqEnDisADSEType getReqEnDisADSE() {
        return reqEnDisADSE;
    }

    /**
     * Set the ReqEnDisADSE element's value
     *
     * @param value allowed object is {@link FBS4ReqEnDisADSEType}
     */
    public void setReqEnDisADSE(FBS4ReqEnDisADSEType value) {
        this.reqEnDisADSE = value;
    }

    /**
     * Get the ReqResultTeledata element's value.
     *
     * @return possible object is {@link FBS4ReqResultTeledataType}
     */
    public FBS4ReqResultTeledataType getReqResultTeledata() {
        return reqResultTeledata;
    }

    /**
     * Set the ReqResultTeledata element's value.
     *
     * @param value allowed object is {@link FBS4ReqResultTeledataType}
     */
    public void setReqResultTeledata(FBS4ReqResultTeledataType value) {
        this.reqResultTeledata = value;
    }

    /**
     * Get the ReqRSE element's value
     *
     * @return possible object is {@link FBS4ReqRSEType}
     */
    public FBS4ReqRSEType getReqRSE() {
        return reqRSE;
    }

    /**
     * Set the ReqRSE element's value
     *
     * @param value allowed object is {@link FBS4ReqRSEType}
     */
    public void setReqRSE(FBS4ReqRSEType value) {
        this.reqRSE = value;
    }

    /**
     * Get the ReqR4C element's value
     *
     * @return possible object is {@link FBS4ReqR4CType}
     */
    public FBS4ReqR4CType getReqR4C() {
        // Backed by the element named ReqR4c; see the field annotation for the casing difference.
        return reqR4C;
    }

    /**
     * Set the ReqR4C element's value
     *
     * @param value allowed object is {@link FBS4ReqR4CType}
     */
    public void setReqR4C(FBS4ReqR4CType value) {
        // Assigns the field bound to element ReqR4c, so the marshalled name keeps the lowercase
        // "c".
        this.reqR4C = value;
    }

    /**
     * Get the ReqESset element's value
     *
     * @return possible object is {@link FBS4ReqESsetType}
     */
    public FBS4ReqESsetType getReqESset() {
        return reqESset;
    }

    /**
     * Set the ReqESset element's value
     *
     * @param value allowed object is {@link FBS4ReqESsetType}
     */
    public void setReqESset(FBS4ReqESsetType value) {
        this.reqESset = value;
    }

    /**
     * Get the ReqEnDisTD element's value
     *
     * @return possible object is {@link FBS4ReqEnDisTDType}
     */
    public FBS4ReqEnDisTDType getReqEnDisTD() {
        return reqEnDisTD;
    }

    /**
     * Set the ReqEnDisTD element's value
     *
     * @param value allowed object is {@link FBS4ReqEnDisTDType}
     */
    public void setReqEnDisTD(FBS4ReqEnDisTDType value) {
        this.reqEnDisTD = value;
    }

    /**
     * Get the ReqFzgInfo element's value
     *
     * @return possible object is {@link FBS4ReqFzgInfoType}
     */
    public FBS4ReqFzgInfoType getReqFzgInfo() {
        return reqFzgInfo;
    }

    /**
     * Set the ReqFzgInfo element's value
     *
     * @param value allowed object is {@link FBS4ReqFzgInfoType}
     */
    public void setReqFzgInfo(FBS4ReqFzgInfoType value) {
        // Null removes ReqFzgInfo from output. No default branch is written when all fields are
        // null, so an all-null request marshals as an element with no child.
        this.reqFzgInfo = value;
    }
}
