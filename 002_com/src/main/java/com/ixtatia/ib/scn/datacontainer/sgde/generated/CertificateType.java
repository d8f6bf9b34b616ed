package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for CertificateType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="CertificateType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="Description" type="UserInfoType" minOccurs="0"/&#62;
 *         &#60;element name="Certificate" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/&#62;
 *         &#60;element name="ExpirationTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&#62;
 *         &#60;element name="SerialNumber" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/&#62;
 *         &#60;element name="AuthorityKeyIdentifier" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/&#62;
 *       &#60;/sequence&#62;
 *       &#60;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" /&#62;
 *     &#60;/restriction&#62;
 *   &#60;/complexContent&#62;
 * &#60;/complexType&#62;
 * }</pre>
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

    // Access type is FIELD, so JAXB reads and writes these fields directly and unmarshalling never
    // calls the setters. Each field name must match its propOrder entry. Description is optional
    // and stays null when the element is absent.
    @XmlElement(name = "Description")
    protected UserInfoType description;
    // A plain byte[] with no adapter maps to base64Binary text. For example, three bytes marshal
    // as four base64 characters.
    @XmlElement(name = "Certificate", required = true)
    protected byte[] certificate;
    // If the source text had no time zone, the calendar has none either.
    // XMLGregorianCalendar.compare can then return INDETERMINATE instead of an ordering.
    @XmlElement(name = "ExpirationTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expirationTime;
    // The adapter writes two hex digits per byte, so bytes 0x0A and 0xFF marshal as "0AFF". Text
    // of odd length or with non-hex characters cannot be parsed back into bytes.
    @XmlElement(name = "SerialNumber", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] serialNumber;
    @XmlElement(name = "AuthorityKeyIdentifier", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] authorityKeyIdentifier;
    // As an xs:ID, the value must be unique in the document and a valid NCName, so "C1" fits and
    // "1C" does not. The setter checks neither.
    @XmlAttribute(name = "ID", required = true)
    protected String id;

    /**
     * Gets the value of the description property.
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
        // The caller's array is stored as is, not copied, so later edits to it show up here. The
        // getter also returns this same array. The cast has no effect.
        this.certificate = ((byte[]) value);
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
        this.serialNumber = ((byte[]) value);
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
        this.authorityKeyIdentifier = ((byte[]) value);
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
