package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

/**
 * <p>Java class for CodingDataRecordType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="CodingDataRecordType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="ServiceName" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *         &#60;element name="SegmentNumber" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/&#62;
 *         &#60;element name="SID" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/&#62;
 *         &#60;element name="DID" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/&#62;
 *         &#60;element name="CodingString" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/&#62;
 *       &#60;/sequence&#62;
 *     &#60;/restriction&#62;
 *   &#60;/complexContent&#62;
 * &#60;/complexType&#62;
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CodingDataRecordType", propOrder = {
    "serviceName",
    "segmentNumber",
    "sid",
    "did",
    "codingString"
})
public class CodingDataRecordType {

    // Access type is FIELD, and propOrder fixes the element order on output. ServiceName is
    // required by the schema, but the setter accepts null, and a null field is left out when
    // marshalled.
    @XmlElement(name = "ServiceName", required = true)
    protected String serviceName;
    // This element is optional, and null means it is absent. The schema expects a value of 1 or
    // more, but the setter does not check, so zero or a negative value would still be written.
    @XmlElement(name = "SegmentNumber")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger segmentNumber;
    // SID, DID and CodingString are written as hex text, two digits per byte. For example, a byte
    // 0x2E becomes "2E".
    @XmlElement(name = "SID", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] sid;
    @XmlElement(name = "DID", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] did;
    @XmlElement(name = "CodingString", required = true, type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] codingString;

    /**
     * Gets the value of the serviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the segmentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSegmentNumber() {
        return segmentNumber;
    }

    /**
     * Sets the value of the segmentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSegmentNumber(BigInteger value) {
        this.segmentNumber = value;
    }

    /**
     * Gets the value of the sid property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSID() {
        return sid;
    }

    /**
     * Sets the value of the sid property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSID(byte[] value) {
        // The caller's array is stored itself, so edits made to it afterwards change this record.
        // The matching getters also hand out the internal arrays.
        this.sid = ((byte[]) value);
    }

    /**
     * Gets the value of the did property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDID() {
        return did;
    }

    /**
     * Sets the value of the did property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDID(byte[] value) {
        this.did = ((byte[]) value);
    }

    /**
     * Gets the value of the codingString property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getCodingString() {
        return codingString;
    }

    /**
     * Sets the value of the codingString property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setCodingString(byte[] value) {
        this.codingString = ((byte[]) value);
    }

}
