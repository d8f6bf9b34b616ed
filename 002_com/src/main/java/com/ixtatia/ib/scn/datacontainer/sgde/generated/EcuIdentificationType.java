package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EcuIdentificationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="EcuIdentificationType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="EcuName" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *         &#60;element name="DiagnosticFileRef" minOccurs="0"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" /&#62;
 *               &#60;/restriction&#62;
 *             &#60;/complexContent&#62;
 *           &#60;/complexType&#62;
 *         &#60;/element&#62;
 *         &#60;element name="DiagnosticVariantName" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *         &#60;element name="DiagnosticInfo" type="{http://www.w3.org/2001/XMLSchema}hexBinary" maxOccurs="unbounded" minOccurs="0"/&#62;
 *         &#60;element name="Partnumbers" minOccurs="0"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;sequence&#62;
 *                   &#60;element name="Hardware" maxOccurs="unbounded" minOccurs="0"&#62;
 *                     &#60;complexType&#62;
 *                       &#60;complexContent&#62;
 *                         &#60;extension base="PartNumberType"&#62;
 *                         &#60;/extension&#62;
 *                       &#60;/complexContent&#62;
 *                     &#60;/complexType&#62;
 *                   &#60;/element&#62;
 *                   &#60;element name="Software" type="PartNumberType" maxOccurs="unbounded" minOccurs="0"/&#62;
 *                 &#60;/sequence&#62;
 *               &#60;/restriction&#62;
 *             &#60;/complexContent&#62;
 *           &#60;/complexType&#62;
 *         &#60;/element&#62;
 *       &#60;/sequence&#62;
 *     &#60;/restriction&#62;
 *   &#60;/complexContent&#62;
 * &#60;/complexType&#62;
 * }</pre>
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

    // Access type is FIELD, and propOrder fixes the output order. EcuName is required by the
    // schema, but the setter accepts null.
    @XmlElement(name = "EcuName", required = true)
    protected String ecuName;
    // This is bound as a list. An empty list means the element was absent from the input and
    // writes nothing on output.
    @XmlElement(name = "DiagnosticFileRef")
    protected List<DiagnosticFileRef> diagnosticFileRef;
    // This element is required by the schema and comes after DiagnosticFileRef in the output order
    // set by propOrder.
    @XmlElement(name = "DiagnosticVariantName", required = true)
    protected String diagnosticVariantName;
    // This element repeats zero or more times. Each byte[] entry becomes one DiagnosticInfo
    // element in hex text, two digits per byte, so bytes 0x01 0x02 become "0102". XmlSchemaType
    // only affects generated schema.
    @XmlElement(name = "DiagnosticInfo", type = String.class)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected List<byte[]> diagnosticInfo;
    // This wrapper is optional, and null leaves Partnumbers out. Inside it, both Hardware and
    // Software may be empty.
    @XmlElement(name = "Partnumbers")
    protected Partnumbers partnumbers;

    /**
     * Gets the value of the ecuName property.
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
     * {@link DiagnosticFileRef }
     * 
     * 
     */
    public List<DiagnosticFileRef> getDiagnosticFileRef() {
        // Lazy creation means this getter never returns null. The first call attaches an empty
        // list, and all changes go through the live list, since there is no setter.
        if (diagnosticFileRef == null) {
            diagnosticFileRef = new ArrayList<DiagnosticFileRef>();
        }
        return this.diagnosticFileRef;
    }

    /**
     * Gets the value of the diagnosticVariantName property.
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
     * {@link byte[]}
     * 
     * 
     */
    public List<byte[]> getDiagnosticInfo() {
        if (diagnosticInfo == null) {
            // The list is created on first access. Entries are stored by reference, so editing an
            // added array later changes what is marshalled.
            diagnosticInfo = new ArrayList<byte[]>();
        }
        return this.diagnosticInfo;
    }

    /**
     * Gets the value of the partnumbers property.
     * 
     * @return
     *     possible object is
     *     {@link Partnumbers }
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
     *     {@link Partnumbers }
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
     * <pre>{@code
     * <complexType&#62;
     *   &#60;complexContent&#62;
     *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
     *       &#60;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" /&#62;
     *     &#60;/restriction&#62;
     *   &#60;/complexContent&#62;
     * &#60;/complexType&#62;
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DiagnosticFileRef {

        @XmlAttribute(name = "ID-REF", required = true)
        protected String idref;

        /**
         * Gets the value of the idref property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIDREF() {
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
     * <pre>{@code
     * <complexType&#62;
     *   &#60;complexContent&#62;
     *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
     *       &#60;sequence&#62;
     *         &#60;element name="Hardware" maxOccurs="unbounded" minOccurs="0"&#62;
     *           &#60;complexType&#62;
     *             &#60;complexContent&#62;
     *               &#60;extension base="PartNumberType"&#62;
     *               &#60;/extension&#62;
     *             &#60;/complexContent&#62;
     *           &#60;/complexType&#62;
     *         &#60;/element&#62;
     *         &#60;element name="Software" type="PartNumberType" maxOccurs="unbounded" minOccurs="0"/&#62;
     *       &#60;/sequence&#62;
     *     &#60;/restriction&#62;
     *   &#60;/complexContent&#62;
     * &#60;/complexType&#62;
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hardware",
        "software"
    })
    public static class Partnumbers {

        // Hardware entries use the Hardware subclass, which adds nothing to PartNumberType but
        // gives the element its own Java type. All Hardware elements are written before all
        // Software elements.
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
         * {@link Hardware }
         * 
         * 
         */
        public List<Hardware> getHardware() {
            if (hardware == null) {
                // The list is created on first access, so this getter never returns null. A plain
                // PartNumberType cannot be added here, only Hardware.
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
         * 
         */
        public List<PartNumberType> getSoftware() {
            if (software == null) {
                // The list is created on first access. An empty list writes no Software element,
                // which the schema allows.
                software = new ArrayList<PartNumberType>();
            }
            return this.software;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>{@code
         * <complexType&#62;
         *   &#60;complexContent&#62;
         *     &#60;extension base="PartNumberType"&#62;
         *     &#60;/extension&#62;
         *   &#60;/complexContent&#62;
         * &#60;/complexType&#62;
         * }</pre>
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
