package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This element holds some static general information about the ECU.
 *
 *
 * <p>Java class for EcuInformationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="EcuInformationType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="VeDOC" type="{}DiagServiceType" minOccurs="0"/>
 *         <element name="VIN" type="{}DiagServiceType" minOccurs="0"/>
 *         <element name="SerialNumber" type="{}DiagServiceType" minOccurs="0"/>
 *         <element name="SubjectKeyIdentifier" type="{http://www.w3.org/2001/XMLSchema}hexBinary" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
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

    // All four elements are optional and null when absent. VeDOC, VIN and SerialNumber share
    // DiagServiceType and the same getter description, so only the element name tells them apart.
    @XmlElement(name = "VeDOC")
    protected DiagServiceType veDOC;
    @XmlElement(name = "VIN")
    protected DiagServiceType vin;
    @XmlElement(name = "SerialNumber")
    protected DiagServiceType serialNumber;
    // The adapter converts hex text to bytes and back, two digits per byte; "0A1B" gives two
    // bytes.
    @XmlElement(name = "SubjectKeyIdentifier", type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] subjectKeyIdentifier;

    /**
     * The service definition for reading the data of the ECU.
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
     * The service definition for reading the data of the ECU.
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
     * The service definition for reading the data of the ECU.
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
        // The stored array is returned without a copy, so changing it changes this bean.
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
        this.subjectKeyIdentifier = value;
    }

}
