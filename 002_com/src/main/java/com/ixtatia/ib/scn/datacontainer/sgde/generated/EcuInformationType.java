package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for EcuInformationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="EcuInformationType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="VeDOC" type="DiagServiceType" minOccurs="0"/&#62;
 *         &#60;element name="VIN" type="DiagServiceType" minOccurs="0"/&#62;
 *         &#60;element name="SerialNumber" type="DiagServiceType" minOccurs="0"/&#62;
 *         &#60;element name="SubjectKeyIdentifier" type="{http://www.w3.org/2001/XMLSchema}hexBinary" minOccurs="0"/&#62;
 *       &#60;/sequence&#62;
 *     &#60;/restriction&#62;
 *   &#60;/complexContent&#62;
 * &#60;/complexType&#62;
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EcuInformationType", propOrder = {
    "veDOC",
    "vin",
    "serialNumber",
    "subjectKeyIdentifier"
})
public class EcuInformationType {

    // Access type is FIELD. All four elements are optional: each stays null when absent from input
    // and is left out when marshalled.
    @XmlElement(name = "VeDOC")
    protected DiagServiceType veDOC;
    @XmlElement(name = "VIN")
    protected DiagServiceType vin;
    // This SerialNumber is a DiagServiceType, while CertificateType's SerialNumber is hex bytes,
    // so the two are not interchangeable.
    @XmlElement(name = "SerialNumber")
    protected DiagServiceType serialNumber;
    // The identifier is written as hex text, two digits per byte, so bytes 0xAB 0x01 become
    // "AB01". Odd-length text cannot be parsed back.
    @XmlElement(name = "SubjectKeyIdentifier", type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] subjectKeyIdentifier;

    /**
     * Gets the value of the veDOC property.
     * 
     * @return
     *     possible object is
     *     {@link DiagServiceType }
     *     
     */
    public DiagServiceType getVeDOC() {
        return veDOC;
    }

    /**
     * Sets the value of the veDOC property.
     * 
     * @param value
     *     allowed object is
     *     {@link DiagServiceType }
     *     
     */
    public void setVeDOC(DiagServiceType value) {
        this.veDOC = value;
    }

    /**
     * Gets the value of the vin property.
     * 
     * @return
     *     possible object is
     *     {@link DiagServiceType }
     *     
     */
    public DiagServiceType getVIN() {
        return vin;
    }

    /**
     * Sets the value of the vin property.
     * 
     * @param value
     *     allowed object is
     *     {@link DiagServiceType }
     *     
     */
    public void setVIN(DiagServiceType value) {
        this.vin = value;
    }

    /**
     * Gets the value of the serialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link DiagServiceType }
     *     
     */
    public DiagServiceType getSerialNumber() {
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link DiagServiceType }
     *     
     */
    public void setSerialNumber(DiagServiceType value) {
        this.serialNumber = value;
    }

    /**
     * Gets the value of the subjectKeyIdentifier property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSubjectKeyIdentifier() {
        return subjectKeyIdentifier;
    }

    /**
     * Sets the value of the subjectKeyIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSubjectKeyIdentifier(byte[] value) {
        // The caller's array is stored without copying, so later edits to it change this object.
        // The cast has no effect.
        this.subjectKeyIdentifier = ((byte[]) value);
    }

}
