package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This element holds the data necessary for the coding write ecu process.
 *
 *
 * <p>Java class for CodingDataRecordType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CodingDataRecordType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ServiceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="SegmentNumber" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         <element name="SID" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *         <element name="DID" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *         <element name="CodingString" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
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

    // Element order on marshalling follows propOrder: ServiceName, SegmentNumber, SID, DID,
    // CodingString.
    @XmlElement(name = "ServiceName", required = true)
    protected String serviceName;
    // BigInteger cannot overflow for large segment numbers. The field is null when the optional
    // element is absent. The positive range is not enforced when unmarshalling without a schema,
    // so zero or negative values can reach this field.
    @XmlElement(name = "SegmentNumber")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger segmentNumber;
    // SID, DID and CodingString are written as hex text and held as bytes, two digits per byte;
    // "0A1B" becomes a two-byte array.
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
     * The logical Service ID for the technical service the coding data is for.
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
     * The SID code.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSID() {
        // Returns the stored array itself; callers that modify it modify the record.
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
        // The caller's array is kept, not copied.
        this.sid = value;
    }

    /**
     * The DID code.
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
        this.did = value;
    }

    /**
     * The Coding string.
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
        this.codingString = value;
    }

}
