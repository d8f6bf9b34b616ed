package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * SourceECU object to identify ECU - Diagnostic flasher files related to this ECU - diagnostic variant mane used by this SGBD - additional diagnostic informatiom - additional software partnumbers
 *
 *
 * <p>Java class for EcuIdentificationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="EcuIdentificationType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="EcuName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="DiagnosticFileRef" maxOccurs="unbounded" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="DiagnosticVariantName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="DiagnosticInfo" type="{http://www.w3.org/2001/XMLSchema}hexBinary" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="Partnumbers" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="Hardware" type="{}PartNumberType" maxOccurs="unbounded" minOccurs="0"/>
 *                   <element name="Software" type="{}PartNumberType" maxOccurs="unbounded" minOccurs="0"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EcuIdentificationType", propOrder = {
    "ecuName",
    "diagnosticFileRef",
    "diagnosticVariantName",
    "diagnosticInfo",
    "partnumbers"
})
public class EcuIdentificationType {

    // Element order on marshalling follows propOrder. EcuName and DiagnosticVariantName are
    // required; the other elements are optional.
    @XmlElement(name = "EcuName", required = true)
    protected String ecuName;
    // Zero or more references are allowed, so an empty list is valid.
    @XmlElement(name = "DiagnosticFileRef")
    protected List<DiagnosticFileRef> diagnosticFileRef;
    @XmlElement(name = "DiagnosticVariantName", required = true)
    protected String diagnosticVariantName;
    // Each DiagnosticInfo is converted from hex text to a separate byte array, two digits per
    // byte; for example "0A1B" gives two bytes.
    @XmlElement(name = "DiagnosticInfo", type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected List<byte[]> diagnosticInfo;
    // Null when the Partnumbers element is absent. A present element may still hold empty Hardware
    // and Software lists.
    @XmlElement(name = "Partnumbers")
    protected Partnumbers partnumbers;

    /**
     * The name of the ECU.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEcuName() {
        return ecuName;
    }

    /**
     * Sets the value of the ecuName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEcuName(String value) {
        this.ecuName = value;
    }

    /**
     * Gets the value of the diagnosticFileRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the diagnosticFileRef property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDiagnosticFileRef().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link EcuIdentificationType.DiagnosticFileRef }
     *
     */
    public List<DiagnosticFileRef> getDiagnosticFileRef() {
        // Created on first access, so this never returns null; an absent element and an empty list
        // look the same.
        if (diagnosticFileRef == null) {
            diagnosticFileRef = new ArrayList<DiagnosticFileRef>();
        }
        return this.diagnosticFileRef;
    }

    /**
     * The name of the diagnostic variant used by the SGBD.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDiagnosticVariantName() {
        return diagnosticVariantName;
    }

    /**
     * Sets the value of the diagnosticVariantName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDiagnosticVariantName(String value) {
        this.diagnosticVariantName = value;
    }

    /**
     * The binary diagnostic information which is defined by SGBD specification.
     *
     * Gets the value of the diagnosticInfo property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the diagnosticInfo property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDiagnosticInfo().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link byte[] }
     *
     */
    public List<byte[]> getDiagnosticInfo() {
        // Created on first access. Since the list holds arrays, contains and indexOf compare by
        // reference, not by content.
        if (diagnosticInfo == null) {
            diagnosticInfo = new ArrayList<byte[]>();
        }
        return this.diagnosticInfo;
    }

    /**
     * Gets the value of the partnumbers property.
     *
     * @return
     *     possible object is
     *     {@link EcuIdentificationType.Partnumbers }
     *
     */
    public Partnumbers getPartnumbers() {
        return partnumbers;
    }

    /**
     * Sets the value of the partnumbers property.
     *
     * @param value
     *     allowed object is
     *     {@link EcuIdentificationType.Partnumbers }
     *
     */
    public void setPartnumbers(Partnumbers value) {
        this.partnumbers = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DiagnosticFileRef {

        /**
         * The attribute name contains a hyphen, so the field is named idref and the XML name is
         * given explicitly. The schema type is IDREF, but without XmlIDREF JAXB keeps it as plain
         * text and does not resolve it to the referenced file.
         */
        @XmlAttribute(name = "ID-REF", required = true)
        protected String idref;

        /**
         * The reference to the diagnostic flasher file.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getIDREF() {
            // Null when the attribute is missing, because required is not checked without a
            // schema.
            return idref;
        }

        /**
         * Sets the value of the idref property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setIDREF(String value) {
            this.idref = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="Hardware" type="{}PartNumberType" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="Software" type="{}PartNumberType" maxOccurs="unbounded" minOccurs="0"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hardware",
        "software"
    })
    public static class Partnumbers {

        // Hardware entries use the empty subclass Hardware, while Software entries use
        // PartNumberType directly, so only Hardware instances can be added to getHardware. When
        // marshalled, all Hardware elements come before all Software elements.
        @XmlElement(name = "Hardware")
        protected List<Hardware> hardware;
        @XmlElement(name = "Software")
        protected List<PartNumberType> software;

        /**
         * Gets the value of the hardware property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the hardware property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getHardware().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link EcuIdentificationType.Partnumbers.Hardware }
         *
         */
        public List<Hardware> getHardware() {
            // Created on first access, so this never returns null.
            if (hardware == null) {
                hardware = new ArrayList<Hardware>();
            }
            return this.hardware;
        }

        /**
         * Gets the value of the software property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the software property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getSoftware().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link PartNumberType }
         *
         */
        public List<PartNumberType> getSoftware() {
            // Created on first access, so this never returns null; entries keep document order.
            if (software == null) {
                software = new ArrayList<PartNumberType>();
            }
            return this.software;
        }


        /**
         * <p>Java class for anonymous complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * <complexType>
         *   <complexContent>
         *     <extension base="{}PartNumberType">
         *     </extension>
         *   </complexContent>
         * </complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Hardware
            extends PartNumberType
        {


        }

    }

}
