package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This element is for the Certificate and its code key identifier comparable
 * to the <IdentifiedByType>
 *
 *
 * <p>Java class for CertificateType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CertificateType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Description" type="{}UserInfoType" minOccurs="0"/>
 *         <element name="Certificate" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *         <element name="ExpirationTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="SerialNumber" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *         <element name="AuthorityKeyIdentifier" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       </sequence>
 *       <attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertificateType", propOrder = {
    "description",
    "certificate",
    "expirationTime",
    "serialNumber",
    "authorityKeyIdentifier"
})
public class CertificateType {

    // Description is optional in the schema and stays null when the element is absent.
    @XmlElement(name = "Description")
    protected UserInfoType description;
    @XmlElement(name = "Certificate", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] certificate;
    // An xs:dateTime without a zone offset arrives with its timezone undefined, so comparing it
    // with zoned values may give no definite order.
    @XmlElement(name = "ExpirationTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expirationTime;
    // The adapter turns hex text into bytes and back, two digits per byte: "0A1B" gives the two
    // bytes 0x0A and 0x1B. Marshalling writes upper-case digits. Text that is not valid hex cannot
    // be converted.
    @XmlElement(name = "SerialNumber", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] serialNumber;
    @XmlElement(name = "AuthorityKeyIdentifier", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] authorityKeyIdentifier;
    // The ID is a plain String with no XmlID binding, so JAXB checks neither its uniqueness nor
    // any reference to it. It is null if the attribute is missing, because required is not checked
    // without a schema.
    @XmlAttribute(name = "ID", required = true)
    protected String id;

    /**
     * Additional information comparable to a Property Character String
     * which describes the Physical Data.
     *
     * @return
     *     possible object is
     *     {@link UserInfoType }
     *
     */
    public UserInfoType getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is
     *     {@link UserInfoType }
     *
     */
    public void setDescription(UserInfoType value) {
        this.description = value;
    }

    /**
     * Gets the value of the certificate property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getCertificate() {
        // The stored array is returned without a copy, so changing its bytes changes this bean.
        return certificate;
    }

    /**
     * Sets the value of the certificate property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setCertificate(byte[] value) {
        // The caller's array is kept, not copied; later changes by the caller show up here.
        this.certificate = value;
    }

    /**
     * Gets the value of the expirationTime property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getExpirationTime() {
        return expirationTime;
    }

    /**
     * Sets the value of the expirationTime property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setExpirationTime(XMLGregorianCalendar value) {
        this.expirationTime = value;
    }

    /**
     * Gets the value of the serialNumber property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSerialNumber() {
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSerialNumber(byte[] value) {
        this.serialNumber = value;
    }

    /**
     * Gets the value of the authorityKeyIdentifier property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getAuthorityKeyIdentifier() {
        return authorityKeyIdentifier;
    }

    /**
     * Sets the value of the authorityKeyIdentifier property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setAuthorityKeyIdentifier(byte[] value) {
        this.authorityKeyIdentifier = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setID(String value) {
        this.id = value;
    }

}
