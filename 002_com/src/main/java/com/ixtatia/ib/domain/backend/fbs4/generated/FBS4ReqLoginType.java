package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqLoginType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqLoginType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UserID" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Passwd" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqLoginType", propOrder = {
        "userID",
        "passwd"
})
public class FBS4ReqLoginType {

    // FIELD access binds these fields directly. Unlike the other request types there is no Fin.
    // Both elements are required and nillable, so null is sent as xsi:nil.
    @XmlElement(name = "UserID", required = true, nillable = true)
    protected String userID;
    // This is held as a plain String and written into the XML as given, with no transformation by
    // this class.
    @XmlElement(name = "Passwd", required = true, nillable = true)
    protected String passwd;

    /**
     * Gets the value of the userID property.
     *
     * @return possible object is {@link String }
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Sets the value of the userID property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUserID(String value) {
        this.userID = value;
    }

    /**
     * Gets the value of the passwd property.
     *
     * @return possible object is {@link String }
     */
    public String getPasswd() {
        return passwd;
    }

    /**
     * Sets the value of the passwd property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPasswd(String value) {
        // Null is accepted and sent as a nil Passwd element.
        this.passwd = value;
    }

}
