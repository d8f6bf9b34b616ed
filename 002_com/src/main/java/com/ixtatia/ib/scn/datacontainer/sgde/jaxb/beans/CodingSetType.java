package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This element is used for a set of coding data.
 *
 *
 * <p>Java class for CodingSetType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CodingSetType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Description" type="{}UserInfoType" minOccurs="0"/>
 *         <element name="Partnumbers" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="Partnumber" type="{}PartNumberType" maxOccurs="unbounded"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="CustomGroups" type="{}RefCustomGroupType" minOccurs="0"/>
 *         <element name="CVNs" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="CVN" type="{http://www.w3.org/2001/XMLSchema}hexBinary" maxOccurs="unbounded"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="SCNs" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="SCN" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="CodingDataRecords">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="CodingDataRecord" type="{}CodingDataRecordType" maxOccurs="unbounded"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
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
@XmlType(name = "CodingSetType", propOrder = {
    "description",
    "partnumbers",
    "customGroups",
    "cvNs",
    "scNs",
    "codingDataRecords"
})
@XmlSeeAlso({
    // XmlSeeAlso makes a JAXB context built from this class also know the listed subclass, so its
    // instances can be bound as well.
    SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet.class
})
public class CodingSetType {

    // Description, Partnumbers, CustomGroups, CVNs and SCNs are optional and stay null when
    // absent. CodingDataRecords and the ID attribute are required by the schema, but neither is
    // checked when unmarshalling without a schema.
    @XmlElement(name = "Description")
    protected UserInfoType description;
    @XmlElement(name = "Partnumbers")
    protected Partnumbers partnumbers;
    @XmlElement(name = "CustomGroups")
    protected RefCustomGroupType customGroups;
    // propOrder refers to the field names cvNs and scNs, not to the XML names; renaming a field
    // without updating propOrder breaks creation of the JAXB context.
    @XmlElement(name = "CVNs")
    protected CVNs cvNs;
    @XmlElement(name = "SCNs")
    protected SCNs scNs;
    @XmlElement(name = "CodingDataRecords", required = true)
    protected CodingDataRecords codingDataRecords;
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
     * Versions of ECU Call Additional Partnumber attached to the Coding set.
     *
     * @return
     *     possible object is
     *     {@link CodingSetType.Partnumbers }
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
     *     {@link CodingSetType.Partnumbers }
     *
     */
    public void setPartnumbers(Partnumbers value) {
        this.partnumbers = value;
    }

    /**
     * This element initiates the Customer Group Hierarchy level.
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
     *     {@link CodingSetType.CVNs }
     *
     */
    public CVNs getCVNs() {
        // Null means the CVNs element was absent. A present wrapper with no CVN children gives a
        // non-null object whose list is empty.
        return cvNs;
    }

    /**
     * Sets the value of the cvNs property.
     *
     * @param value
     *     allowed object is
     *     {@link CodingSetType.CVNs }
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
     *     {@link CodingSetType.SCNs }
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
     *     {@link CodingSetType.SCNs }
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
     *     {@link CodingSetType.CodingDataRecords }
     *
     */
    public CodingDataRecords getCodingDataRecords() {
        // Can still be null when the document lacks CodingDataRecords, even though the schema
        // requires it.
        return codingDataRecords;
    }

    /**
     * Sets the value of the codingDataRecords property.
     *
     * @param value
     *     allowed object is
     *     {@link CodingSetType.CodingDataRecords }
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
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="CVN" type="{http://www.w3.org/2001/XMLSchema}hexBinary" maxOccurs="unbounded"/>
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
        "cvn"
    })
    public static class CVNs {

        // Each CVN is converted from hex text to its own byte array, two digits per byte.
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
         * {@link byte[] }
         */
        public List<byte[]> getCVN() {
            // The list is created on first access, so this never returns null, and an absent list
            // cannot be told from an empty one. Because the list holds arrays, contains and
            // indexOf compare by reference: a new array with the same bytes as a stored CVN is not
            // found.
            if (cvn == null) {
                cvn = new ArrayList<byte[]>();
            }
            return this.cvn;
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
     *         <element name="CodingDataRecord" type="{}CodingDataRecordType" maxOccurs="unbounded"/>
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
        "codingDataRecord"
    })
    public static class CodingDataRecords {

        // The schema asks for at least one record, but an empty list marshals without error and
        // simply writes no CodingDataRecord element.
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
         */
        public List<CodingDataRecordType> getCodingDataRecord() {
            // Created lazily like the other lists; records keep document order, and changes to the
            // returned list change this bean.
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
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="Partnumber" type="{}PartNumberType" maxOccurs="unbounded"/>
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
        "partnumber"
    })
    public static class Partnumbers {

        // Partnumber entries keep document order; duplicates stay as separate entries.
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
         */
        public List<PartNumberType> getPartnumber() {
            // Created on first access, so this never returns null.
            if (partnumber == null) {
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
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="SCN" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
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
        "scn"
    })
    public static class SCNs {

        // SCN values are kept as plain strings in document order, duplicates included.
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
         */
        public List<String> getSCN() {
            // Created on first access, so this never returns null; an empty list marshals as no
            // SCN children.
            if (scn == null) {
                scn = new ArrayList<String>();
            }
            return this.scn;
        }

    }

}
