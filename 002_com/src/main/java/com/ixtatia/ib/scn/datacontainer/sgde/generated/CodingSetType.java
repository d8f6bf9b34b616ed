package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CodingSetType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="CodingSetType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="Description" type="UserInfoType" minOccurs="0"/&#62;
 *         &#60;element name="Partnumbers" minOccurs="0"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;sequence&#62;
 *                   &#60;element name="Partnumber" type="PartNumberType" maxOccurs="unbounded"/&#62;
 *                 &#60;/sequence&#62;
 *               &#60;/restriction&#62;
 *             &#60;/complexContent&#62;
 *           &#60;/complexType&#62;
 *         &#60;/element&#62;
 *         &#60;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/&#62;
 *         &#60;element name="CVNs" minOccurs="0"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;sequence&#62;
 *                   &#60;element name="CVN" type="{http://www.w3.org/2001/XMLSchema}hexBinary" maxOccurs="unbounded"/&#62;
 *                 &#60;/sequence&#62;
 *               &#60;/restriction&#62;
 *             &#60;/complexContent&#62;
 *           &#60;/complexType&#62;
 *         &#60;/element&#62;
 *         &#60;element name="SCNs" minOccurs="0"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;sequence&#62;
 *                   &#60;element name="SCN" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&#62;
 *                 &#60;/sequence&#62;
 *               &#60;/restriction&#62;
 *             &#60;/complexContent&#62;
 *           &#60;/complexType&#62;
 *         &#60;/element&#62;
 *         &#60;element name="CodingDataRecords"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;sequence&#62;
 *                   &#60;element name="CodingDataRecord" type="CodingDataRecordType" maxOccurs="unbounded"/&#62;
 *                 &#60;/sequence&#62;
 *               &#60;/restriction&#62;
 *             &#60;/complexContent&#62;
 *           &#60;/complexType&#62;
 *         &#60;/element&#62;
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
@XmlType(name = "CodingSetType", propOrder = {
    "description",
    "partnumbers",
    "customGroups",
    "cvNs",
    "scNs",
    "codingDataRecords"
})
@XmlSeeAlso({
    // This puts the listed nested class into any JAXBContext built from this type. Dropping it can
    // leave that class unknown to a context that names only this type.
    SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet.class
})
public class CodingSetType {

    // JAXB writes these fields directly, and propOrder names them. Renaming a field without
    // updating propOrder makes context creation fail. Elements are marshalled in propOrder order,
    // and a null field is left out.
    @XmlElement(name = "Description")
    protected UserInfoType description;
    // This wrapper is optional, and null leaves Partnumbers out. When it is present, the schema
    // needs one or more Partnumber entries inside it.
    @XmlElement(name = "Partnumbers")
    protected Partnumbers partnumbers;
    @XmlElement(name = "CustomGroups")
    protected RefCustomGroupType customGroups;
    // propOrder refers to the field names cvNs and scNs, not to the getter names getCVNs and
    // getSCNs. A rename must change both places.
    @XmlElement(name = "CVNs")
    protected CVNs cvNs;
    @XmlElement(name = "SCNs")
    protected SCNs scNs;
    // This is the only required element here. The setter still accepts null, and unlike the lists
    // in the nested classes, nothing creates this wrapper on demand.
    @XmlElement(name = "CodingDataRecords", required = true)
    protected CodingDataRecords codingDataRecords;
    // As an xs:ID, the value must be unique in the document and a valid NCName. The setter checks
    // neither.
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
     * Gets the value of the customGroups property.
     * 
     * @return
     *     possible object is
     *     {@link RefCustomGroupType }
     *     
     */
    public RefCustomGroupType getCustomGroups() {
        return customGroups;
    }

    /**
     * Sets the value of the customGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link RefCustomGroupType }
     *     
     */
    public void setCustomGroups(RefCustomGroupType value) {
        this.customGroups = value;
    }

    /**
     * Gets the value of the cvNs property.
     * 
     * @return
     *     possible object is
     *     {@link CVNs }
     *     
     */
    public CVNs getCVNs() {
        return cvNs;
    }

    /**
     * Sets the value of the cvNs property.
     * 
     * @param value
     *     allowed object is
     *     {@link CVNs }
     *     
     */
    public void setCVNs(CVNs value) {
        this.cvNs = value;
    }

    /**
     * Gets the value of the scNs property.
     * 
     * @return
     *     possible object is
     *     {@link SCNs }
     *     
     */
    public SCNs getSCNs() {
        return scNs;
    }

    /**
     * Sets the value of the scNs property.
     * 
     * @param value
     *     allowed object is
     *     {@link SCNs }
     *     
     */
    public void setSCNs(SCNs value) {
        this.scNs = value;
    }

    /**
     * Gets the value of the codingDataRecords property.
     * 
     * @return
     *     possible object is
     *     {@link CodingDataRecords }
     *     
     */
    public CodingDataRecords getCodingDataRecords() {
        return codingDataRecords;
    }

    /**
     * Sets the value of the codingDataRecords property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodingDataRecords }
     *     
     */
    public void setCodingDataRecords(CodingDataRecords value) {
        this.codingDataRecords = value;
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
     *         &#60;element name="CVN" type="{http://www.w3.org/2001/XMLSchema}hexBinary" maxOccurs="unbounded"/&#62;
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
        "cvn"
    })
    public static class CVNs {

        // The adapter applies to each list entry, so each byte[] becomes one CVN element in hex
        // text. For example, bytes 0x12 0x34 become "1234".
        @XmlElement(name = "CVN", required = true, type = String.class)
        @XmlJavaTypeAdapter(HexBinaryAdapter.class)
        protected List<byte[]> cvn;

        /**
         * Gets the value of the cvn property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the cvn property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getCVN().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link byte[]}
         * 
         * 
         */
        public List<byte[]> getCVN() {
            // Lazy creation means this getter never returns null. Calling it on an object read
            // without CVN children attaches an empty list. An empty list marshals no CVN element,
            // and the schema wants at least one inside CVNs.
            if (cvn == null) {
                cvn = new ArrayList<byte[]>();
            }
            // This returns the live list. There is no setter, so replace the contents with clear
            // and addAll on this list.
            return this.cvn;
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
     *         &#60;element name="CodingDataRecord" type="CodingDataRecordType" maxOccurs="unbounded"/&#62;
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
        "codingDataRecord"
    })
    public static class CodingDataRecords {

        // The schema expects one or more CodingDataRecord entries inside this wrapper. The list
        // itself has no size limit and keeps insertion order on output.
        @XmlElement(name = "CodingDataRecord", required = true)
        protected List<CodingDataRecordType> codingDataRecord;

        /**
         * Gets the value of the codingDataRecord property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the codingDataRecord property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getCodingDataRecord().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link CodingDataRecordType }
         * 
         * 
         */
        public List<CodingDataRecordType> getCodingDataRecord() {
            // This getter never returns null. An empty list writes a CodingDataRecords element
            // with no children, so callers building this wrapper should add at least one record.
            if (codingDataRecord == null) {
                codingDataRecord = new ArrayList<CodingDataRecordType>();
            }
            return this.codingDataRecord;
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
     *         &#60;element name="Partnumber" type="PartNumberType" maxOccurs="unbounded"/&#62;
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
        "partnumber"
    })
    public static class Partnumbers {

        // Entries are marshalled in list order as repeated Partnumber elements. The schema wants
        // at least one when the wrapper is present.
        @XmlElement(name = "Partnumber", required = true)
        protected List<PartNumberType> partnumber;

        /**
         * Gets the value of the partnumber property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the partnumber property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getPartnumber().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link PartNumberType }
         * 
         * 
         */
        public List<PartNumberType> getPartnumber() {
            if (partnumber == null) {
                // The first call stores a new empty list, so later calls return the same instance,
                // and additions through it are kept.
                partnumber = new ArrayList<PartNumberType>();
            }
            return this.partnumber;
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
     *         &#60;element name="SCN" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&#62;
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
        "scn"
    })
    public static class SCNs {

        // SCN entries are plain strings, written without hex or base64 encoding. Duplicates are
        // not rejected.
        @XmlElement(name = "SCN", required = true)
        protected List<String> scn;

        /**
         * Gets the value of the scn property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the scn property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getSCN().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getSCN() {
            if (scn == null) {
                // The list is created on first access, so this getter never returns null. An empty
                // list writes SCNs with no SCN child.
                scn = new ArrayList<String>();
            }
            return this.scn;
        }

    }

}
