package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Information"/>
 *         &lt;element ref="{}Structure"/>
 *         &lt;element ref="{}Content"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "information", "structure", "content" })
@XmlRootElement(name = "SGDE")
public class SGDE
{

    // The propOrder array fixes the output order as Information, Structure, Content, matching the
    // schema sequence. Reordering the array reorders the document. The required flag only shapes
    // schema generation: a missing Information element unmarshals to null unless a schema is set
    // on the unmarshaller.
    @XmlElement(name = "Information", required = true)
    protected SGDE.Information information;
    // Every child of Structure is a Ref* type holding ID-REF strings. The ID-bearing EcuRecord and
    // Vehicle entries sit under Content.
    @XmlElement(name = "Structure", required = true)
    protected SGDE.Structure structure;
    // Content's five children are all optional, so code walking down from here must null-check
    // each one.
    @XmlElement(name = "Content", required = true)
    protected SGDE.Content content;
    // Version is an attribute, so it is absent from propOrder, which orders elements only. It is
    // kept as free text and no format is checked.
    @XmlAttribute(name = "Version", required = true)
    protected String version;

    /**
     * Gets the value of the information property.
     * 
     * @return possible object is {@link SGDE.Information }
     */
    public SGDE.Information getInformation()
    {
        // Returns null when the element was absent from the input or was never set.
        return this.information;
    }


    /**
     * Sets the value of the information property.
     * 
     * @param value
     *            allowed object is {@link SGDE.Information }
     */
    public void setInformation(final SGDE.Information value)
    {
        // Passing null drops the Information element from marshalled output even though the schema
        // requires it. JAXB omits a null non-nillable element rather than failing.
        this.information = value;
    }


    /**
     * Gets the value of the structure property.
     * 
     * @return possible object is {@link SGDE.Structure }
     */
    public SGDE.Structure getStructure()
    {
        return this.structure;
    }


    /**
     * Sets the value of the structure property.
     * 
     * @param value
     *            allowed object is {@link SGDE.Structure }
     */
    public void setStructure(final SGDE.Structure value)
    {
        this.structure = value;
    }


    /**
     * Gets the value of the content property.
     * 
     * @return possible object is {@link SGDE.Content }
     */
    public SGDE.Content getContent()
    {
        return this.content;
    }


    /**
     * Sets the value of the content property.
     * 
     * @param value
     *            allowed object is {@link SGDE.Content }
     */
    public void setContent(final SGDE.Content value)
    {
        this.content = value;
    }


    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     */
    public String getVersion()
    {
        return this.version;
    }


    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setVersion(final String value)
    {
        this.version = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}CustomGroups" minOccurs="0"/>
     *         &lt;element ref="{}CodingCertificates" minOccurs="0"/>
     *         &lt;element ref="{}EcuRecords" minOccurs="0"/>
     *         &lt;element ref="{}Groups" minOccurs="0"/>
     *         &lt;element ref="{}Vehicles" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(
            name = "",
            propOrder = { "customGroups", "codingCertificates", "ecuRecords", "groups", "vehicles" })
    public static class Content
    {

        // The XML name CustomGroups binds to CustomGroupType here, but to RefCustomGroupType under
        // Information, Structure and EcuRecord. The same element name carries a different Java
        // type depending on its parent.
        @XmlElement(name = "CustomGroups")
        protected CustomGroupType customGroups;
        // CodingCertificates occurs only under Content; Structure has no counterpart for it.
        @XmlElement(name = "CodingCertificates")
        protected SGDE.Content.CodingCertificates codingCertificates;
        // Under Content, EcuRecords is the nested full-record wrapper. Under Structure and
        // VehicleContentType the same XML name binds to RefEcuType.
        @XmlElement(name = "EcuRecords")
        protected SGDE.Content.EcuRecords ecuRecords;
        // Groups is GroupType here and RefGroupType under Structure and VehicleContentType.
        @XmlElement(name = "Groups")
        protected GroupType groups;
        // Vehicles is the nested wrapper holding full Vehicle entries with IDs. Structure's
        // Vehicles is a RefVehicleType holding only ID-REF strings.
        @XmlElement(name = "Vehicles")
        protected SGDE.Content.Vehicles vehicles;

        /**
         * Gets the value of the customGroups property.
         * 
         * @return possible object is {@link CustomGroupType }
         */
        public CustomGroupType getCustomGroups()
        {
            // Null when the optional CustomGroups element is absent.
            return this.customGroups;
        }


        /**
         * Sets the value of the customGroups property.
         * 
         * @param value
         *            allowed object is {@link CustomGroupType }
         */
        public void setCustomGroups(final CustomGroupType value)
        {
            this.customGroups = value;
        }


        /**
         * Gets the value of the codingCertificates property.
         * 
         * @return possible object is {@link SGDE.Content.CodingCertificates }
         */
        public SGDE.Content.CodingCertificates getCodingCertificates()
        {
            return this.codingCertificates;
        }


        /**
         * Sets the value of the codingCertificates property.
         * 
         * @param value
         *            allowed object is {@link SGDE.Content.CodingCertificates }
         */
        public void setCodingCertificates(final SGDE.Content.CodingCertificates value)
        {
            this.codingCertificates = value;
        }


        /**
         * Gets the value of the ecuRecords property.
         * 
         * @return possible object is {@link SGDE.Content.EcuRecords }
         */
        public SGDE.Content.EcuRecords getEcuRecords()
        {
            return this.ecuRecords;
        }


        /**
         * Sets the value of the ecuRecords property.
         * 
         * @param value
         *            allowed object is {@link SGDE.Content.EcuRecords }
         */
        public void setEcuRecords(final SGDE.Content.EcuRecords value)
        {
            this.ecuRecords = value;
        }


        /**
         * Gets the value of the groups property.
         * 
         * @return possible object is {@link GroupType }
         */
        public GroupType getGroups()
        {
            return this.groups;
        }


        /**
         * Sets the value of the groups property.
         * 
         * @param value
         *            allowed object is {@link GroupType }
         */
        public void setGroups(final GroupType value)
        {
            this.groups = value;
        }


        /**
         * Gets the value of the vehicles property.
         * 
         * @return possible object is {@link SGDE.Content.Vehicles }
         */
        public SGDE.Content.Vehicles getVehicles()
        {
            return this.vehicles;
        }


        /**
         * Sets the value of the vehicles property.
         * 
         * @param value
         *            allowed object is {@link SGDE.Content.Vehicles }
         */
        public void setVehicles(final SGDE.Content.Vehicles value)
        {
            this.vehicles = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}CodingCertificate" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "codingCertificate" })
        public static class CodingCertificates
        {

            // Items are CertificateType directly, with no nested subclass, unlike the CodingSet
            // and File lists.
            @XmlElement(name = "CodingCertificate", required = true)
            protected List<CertificateType> codingCertificate;

            /**
             * Gets the value of the codingCertificate property.
             * 
             * <p>This accessor method returns a reference to the live list,<br>
             * not a snapshot. Therefore any modification you make to the returned list will be present inside the
             * JAXB object.<br>
             * This is why there is not a <CODE>set</CODE> method for the codingCertificate property.
             * 
             * <p>For example, to add a new item, do as follows:<br>
             * 
             * <pre>
             * getCodingCertificate().add(newItem);
             * </pre>
             * 
             * 
             * <p>Objects of the following type(s) are allowed in the list<br>
             * {@link CertificateType}
             * 
             * 
             * @return the list of {@link CertificateType}
             * @see CertificateType
             */
            public List<CertificateType> getCodingCertificate()
            {
                // Never returns null; an absent list becomes an empty one. At least one
                // CodingCertificate must be added before marshalling for the output to meet the
                // schema.
                if (this.codingCertificate == null)
                {
                    this.codingCertificate = new ArrayList<>();
                }
                return this.codingCertificate;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{}EcuRecordType">
         *       &lt;sequence>
         *         &lt;element ref="{}EcuRecord" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "ecuRecord" })
        public static class EcuRecords
                extends EcuRecordType
        {

            // EcuRecords extends EcuRecordType, so JAXB writes the inherited properties before
            // this list. propOrder here orders only the field declared in this class.
            @XmlElement(name = "EcuRecord", required = true)
            protected List<SGDE.Content.EcuRecords.EcuRecord> ecuRecord;

            /**
             * Gets the value of the ecuRecord property.
             * 
             * <p>This accessor method returns a reference to the live list,<br>
             * not a snapshot. Therefore any modification you make to the returned list will be present inside the
             * JAXB object.<br>
             * This is why there is not a <CODE>set</CODE> method for the ecuRecord property.
             * 
             * <p>For example, to add a new item, do as follows:<br>
             * 
             * <pre>
             * getEcuRecord().add(newItem);
             * </pre>
             * 
             * 
             * <p>Objects of the following type(s) are allowed in the list<br>
             * {@link SGDE.Content.EcuRecords.EcuRecord}
             * 
             * 
             * @return the list of {@link SGDE.Content.EcuRecords.EcuRecord}
             * @see SGDE.Content.EcuRecords.EcuRecord
             */
            public List<SGDE.Content.EcuRecords.EcuRecord> getEcuRecord()
            {
                // Never returns null; an absent list becomes an empty one. An empty list marshals
                // to no EcuRecord elements, below the schema minimum of one.
                if (this.ecuRecord == null)
                {
                    this.ecuRecord = new ArrayList<>();
                }
                return this.ecuRecord;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}EcuIdentification"/>
             *         &lt;element ref="{}EcuInformation" minOccurs="0"/>
             *         &lt;element ref="{}CustomGroups" minOccurs="0"/>
             *         &lt;element ref="{}FlashwareSets" minOccurs="0"/>
             *         &lt;element ref="{}CodingSets" minOccurs="0"/>
             *       &lt;/sequence>
             *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(
                    name = "",
                    propOrder = { "ecuIdentification", "ecuInformation", "customGroups", "flashwareSets", "codingSets" })
            public static class EcuRecord
            {

                // EcuIdentification is the only required child. The other four are optional and
                // may be null after unmarshalling.
                @XmlElement(name = "EcuIdentification", required = true)
                protected EcuIdentificationType ecuIdentification;
                @XmlElement(name = "EcuInformation")
                protected EcuInformationType ecuInformation;
                // Here CustomGroups holds references (RefCustomGroupType), not the full
                // CustomGroupType used directly under Content.
                @XmlElement(name = "CustomGroups")
                protected RefCustomGroupType customGroups;
                // FlashwareSets and CodingSets are nested wrappers; each wraps a list that the
                // schema requires to be non-empty when the wrapper is present.
                @XmlElement(name = "FlashwareSets")
                protected SGDE.Content.EcuRecords.EcuRecord.FlashwareSets flashwareSets;
                @XmlElement(name = "CodingSets")
                protected SGDE.Content.EcuRecords.EcuRecord.CodingSets codingSets;
                // ID is a String without @XmlID, so JAXB checks neither uniqueness nor form. Only
                // schema validation enforces xs:ID, which must be unique in the document and a
                // valid NCName: "E1" passes, "1E" does not, because an NCName cannot start with a
                // digit.
                @XmlAttribute(name = "ID", required = true)
                protected String id;

                /**
                 * Gets the value of the ecuIdentification property.
                 * 
                 * @return possible object is {@link EcuIdentificationType }
                 */
                public EcuIdentificationType getEcuIdentification()
                {
                    return this.ecuIdentification;
                }


                /**
                 * Sets the value of the ecuIdentification property.
                 * 
                 * @param value
                 *            allowed object is {@link EcuIdentificationType }
                 */
                public void setEcuIdentification(final EcuIdentificationType value)
                {
                    this.ecuIdentification = value;
                }


                /**
                 * Gets the value of the ecuInformation property.
                 * 
                 * @return possible object is {@link EcuInformationType }
                 */
                public EcuInformationType getEcuInformation()
                {
                    return this.ecuInformation;
                }


                /**
                 * Sets the value of the ecuInformation property.
                 * 
                 * @param value
                 *            allowed object is {@link EcuInformationType }
                 */
                public void setEcuInformation(final EcuInformationType value)
                {
                    this.ecuInformation = value;
                }


                /**
                 * Gets the value of the customGroups property.
                 * 
                 * @return possible object is {@link RefCustomGroupType }
                 */
                public RefCustomGroupType getCustomGroups()
                {
                    return this.customGroups;
                }


                /**
                 * Sets the value of the customGroups property.
                 * 
                 * @param value
                 *            allowed object is {@link RefCustomGroupType }
                 */
                public void setCustomGroups(final RefCustomGroupType value)
                {
                    this.customGroups = value;
                }


                /**
                 * Gets the value of the flashwareSets property.
                 * 
                 * @return possible object is {@link SGDE.Content.EcuRecords.EcuRecord.FlashwareSets }
                 */
                public SGDE.Content.EcuRecords.EcuRecord.FlashwareSets getFlashwareSets()
                {
                    return this.flashwareSets;
                }


                /**
                 * Sets the value of the flashwareSets property.
                 * 
                 * @param value
                 *            allowed object is {@link SGDE.Content.EcuRecords.EcuRecord.FlashwareSets }
                 */
                public void setFlashwareSets(final SGDE.Content.EcuRecords.EcuRecord.FlashwareSets value)
                {
                    this.flashwareSets = value;
                }


                /**
                 * Gets the value of the codingSets property.
                 * 
                 * @return possible object is {@link SGDE.Content.EcuRecords.EcuRecord.CodingSets }
                 */
                public SGDE.Content.EcuRecords.EcuRecord.CodingSets getCodingSets()
                {
                    return this.codingSets;
                }


                /**
                 * Sets the value of the codingSets property.
                 * 
                 * @param value
                 *            allowed object is {@link SGDE.Content.EcuRecords.EcuRecord.CodingSets }
                 */
                public void setCodingSets(final SGDE.Content.EcuRecords.EcuRecord.CodingSets value)
                {
                    this.codingSets = value;
                }


                /**
                 * Gets the value of the id property.
                 * 
                 * @return possible object is {@link String }
                 */
                public String getID()
                {
                    // Returns the raw attribute text; no lookup or normalisation is done.
                    return this.id;
                }


                /**
                 * Sets the value of the id property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 */
                public void setID(final String value)
                {
                    this.id = value;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}CodingSet" maxOccurs="unbounded"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "codingSet" })
                public static class CodingSets
                {

                    // The list is typed to the nested CodingSet subclass, so a bare CodingSetType
                    // cannot be added. CodingSet declares no fields of its own; all of its content
                    // comes from CodingSetType.
                    @XmlElement(name = "CodingSet", required = true)
                    protected List<SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet> codingSet;

                    /**
                     * Gets the value of the codingSet property.
                     * 
                     * <p>This accessor method returns a reference to the live list,<br>
                     * not a snapshot. Therefore any modification you make to the returned list will be present inside
                     * the JAXB object.<br>
                     * This is why there is not a <CODE>set</CODE> method for the codingSet property.
                     * 
                     * <p>For example, to add a new item, do as follows:<br>
                     * 
                     * <pre>
                     * getCodingSet().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>Objects of the following type(s) are allowed in the list<br>
                     * {@link SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet}
                     * 
                     * 
                     * @return the list of {@link SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet}
                     * @see SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet
                     */
                    public List<SGDE.Content.EcuRecords.EcuRecord.CodingSets.CodingSet> getCodingSet()
                    {
                        // Never returns null; an absent list becomes an empty one. At least one
                        // CodingSet is needed for schema-valid output.
                        if (this.codingSet == null)
                        {
                            this.codingSet = new ArrayList<>();
                        }
                        return this.codingSet;
                    }


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * <p>The following schema fragment specifies the expected content contained within this class.
                     * 
                     * <pre>
                     * &lt;complexType>
                     *   &lt;complexContent>
                     *     &lt;extension base="{}CodingSetType">
                     *     &lt;/extension>
                     *   &lt;/complexContent>
                     * &lt;/complexType>
                     * </pre>
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CodingSet
                            extends CodingSetType
                    {

                    }

                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}FlashwareSet" maxOccurs="unbounded"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "flashwareSet" })
                public static class FlashwareSets
                {

                    // Items are FlashwareSetType directly, with no wrapping subclass.
                    @XmlElement(name = "FlashwareSet", required = true)
                    protected List<FlashwareSetType> flashwareSet;

                    /**
                     * Gets the value of the flashwareSet property.
                     * 
                     * <p>This accessor method returns a reference to the live list,<br>
                     * not a snapshot. Therefore any modification you make to the returned list will be present inside
                     * the JAXB object.<br>
                     * This is why there is not a <CODE>set</CODE> method for the flashwareSet property.
                     * 
                     * <p>For example, to add a new item, do as follows:<br>
                     * 
                     * <pre>
                     * getFlashwareSet().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>Objects of the following type(s) are allowed in the list<br>
                     * {@link FlashwareSetType}
                     * 
                     * 
                     * @return the list of {@link FlashwareSetType}
                     * @see FlashwareSetType
                     */
                    public List<FlashwareSetType> getFlashwareSet()
                    {
                        // Never returns null; an absent list becomes an empty one. At least one
                        // FlashwareSet is needed for schema-valid output.
                        if (this.flashwareSet == null)
                        {
                            this.flashwareSet = new ArrayList<>();
                        }
                        return this.flashwareSet;
                    }

                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Vehicle" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "vehicle" })
        public static class Vehicles
        {

            // Entries are written in list order. Each must carry its own ID, since the ID
            // attribute is required on Vehicle.
            @XmlElement(name = "Vehicle", required = true)
            protected List<SGDE.Content.Vehicles.Vehicle> vehicle;

            /**
             * Gets the value of the vehicle property.
             * 
             * <p>This accessor method returns a reference to the live list,<br>
             * not a snapshot. Therefore any modification you make to the returned list will be present inside the
             * JAXB object.<br>
             * This is why there is not a <CODE>set</CODE> method for the vehicle property.
             * 
             * <p>For example, to add a new item, do as follows:<br>
             * 
             * <pre>
             * getVehicle().add(newItem);
             * </pre>
             * 
             * 
             * <p>Objects of the following type(s) are allowed in the list<br>
             * {@link SGDE.Content.Vehicles.Vehicle}
             * 
             * 
             * @return the list of {@link SGDE.Content.Vehicles.Vehicle}
             * @see SGDE.Content.Vehicles.Vehicle
             */
            public List<SGDE.Content.Vehicles.Vehicle> getVehicle()
            {
                // Never returns null; an absent list becomes an empty one. At least one Vehicle is
                // needed for schema-valid output.
                if (this.vehicle == null)
                {
                    this.vehicle = new ArrayList<>();
                }
                return this.vehicle;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}VehicleData"/>
             *         &lt;element ref="{}VehicleContent"/>
             *         &lt;element ref="{}CodingSignatures" minOccurs="0"/>
             *       &lt;/sequence>
             *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "vehicleData", "vehicleContent", "codingSignatures" })
            public static class Vehicle
            {

                // VehicleData and VehicleContent are both required by the schema, but either may
                // still be null here if the input omitted it and no schema validation ran.
                @XmlElement(name = "VehicleData", required = true)
                protected VehicleDataType vehicleData;
                // VehicleContentType holds only reference types, so a vehicle's content is
                // expressed as ID-REF strings rather than nested records.
                @XmlElement(name = "VehicleContent", required = true)
                protected VehicleContentType vehicleContent;
                // Optional, so null when absent. SignatureType entries name their coding set and
                // certificate by ID-REF strings that are not resolved here.
                @XmlElement(name = "CodingSignatures")
                protected SignatureType codingSignatures;
                // Same rules as EcuRecord's ID: unique in the document and a valid NCName,
                // enforced only by schema validation.
                @XmlAttribute(name = "ID", required = true)
                protected String id;

                /**
                 * Gets the value of the vehicleData property.
                 * 
                 * @return possible object is {@link VehicleDataType }
                 */
                public VehicleDataType getVehicleData()
                {
                    return this.vehicleData;
                }


                /**
                 * Sets the value of the vehicleData property.
                 * 
                 * @param value
                 *            allowed object is {@link VehicleDataType }
                 */
                public void setVehicleData(final VehicleDataType value)
                {
                    this.vehicleData = value;
                }


                /**
                 * Gets the value of the vehicleContent property.
                 * 
                 * @return possible object is {@link VehicleContentType }
                 */
                public VehicleContentType getVehicleContent()
                {
                    return this.vehicleContent;
                }


                /**
                 * Sets the value of the vehicleContent property.
                 * 
                 * @param value
                 *            allowed object is {@link VehicleContentType }
                 */
                public void setVehicleContent(final VehicleContentType value)
                {
                    this.vehicleContent = value;
                }


                /**
                 * Gets the value of the codingSignatures property.
                 * 
                 * @return possible object is {@link SignatureType }
                 */
                public SignatureType getCodingSignatures()
                {
                    return this.codingSignatures;
                }


                /**
                 * Sets the value of the codingSignatures property.
                 * 
                 * @param value
                 *            allowed object is {@link SignatureType }
                 */
                public void setCodingSignatures(final SignatureType value)
                {
                    this.codingSignatures = value;
                }


                /**
                 * Gets the value of the id property.
                 * 
                 * @return possible object is {@link String }
                 */
                public String getID()
                {
                    return this.id;
                }


                /**
                 * Sets the value of the id property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 */
                public void setID(final String value)
                {
                    this.id = value;
                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}General"/>
     *         &lt;element ref="{}Diagnostic" minOccurs="0"/>
     *         &lt;element ref="{}CustomGroups" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "general", "diagnostic", "customGroups" })
    public static class Information
    {

        // General is required; Diagnostic and CustomGroups are optional and null when absent.
        @XmlElement(name = "General", required = true)
        protected SGDE.Information.General general;
        @XmlElement(name = "Diagnostic")
        protected SGDE.Information.Diagnostic diagnostic;
        // References only (RefCustomGroupType), not the full CustomGroupType held under Content.
        @XmlElement(name = "CustomGroups")
        protected RefCustomGroupType customGroups;

        /**
         * Gets the value of the general property.
         * 
         * @return possible object is {@link SGDE.Information.General }
         */
        public SGDE.Information.General getGeneral()
        {
            return this.general;
        }


        /**
         * Sets the value of the general property.
         * 
         * @param value
         *            allowed object is {@link SGDE.Information.General }
         */
        public void setGeneral(final SGDE.Information.General value)
        {
            this.general = value;
        }


        /**
         * Gets the value of the diagnostic property.
         * 
         * @return possible object is {@link SGDE.Information.Diagnostic }
         */
        public SGDE.Information.Diagnostic getDiagnostic()
        {
            return this.diagnostic;
        }


        /**
         * Sets the value of the diagnostic property.
         * 
         * @param value
         *            allowed object is {@link SGDE.Information.Diagnostic }
         */
        public void setDiagnostic(final SGDE.Information.Diagnostic value)
        {
            this.diagnostic = value;
        }


        /**
         * Gets the value of the customGroups property.
         * 
         * @return possible object is {@link RefCustomGroupType }
         */
        public RefCustomGroupType getCustomGroups()
        {
            return this.customGroups;
        }


        /**
         * Sets the value of the customGroups property.
         * 
         * @param value
         *            allowed object is {@link RefCustomGroupType }
         */
        public void setCustomGroups(final RefCustomGroupType value)
        {
            this.customGroups = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Kernel" minOccurs="0"/>
         *         &lt;element ref="{}Files" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "kernel", "files" })
        public static class Diagnostic
        {

            // Both children are optional, so an empty Diagnostic element is valid and leaves both
            // fields null.
            @XmlElement(name = "Kernel")
            protected VersionType kernel;
            // When Files is present, its list must hold at least one File for the output to meet
            // the schema.
            @XmlElement(name = "Files")
            protected SGDE.Information.Diagnostic.Files files;

            /**
             * Gets the value of the kernel property.
             * 
             * @return possible object is {@link VersionType }
             */
            public VersionType getKernel()
            {
                return this.kernel;
            }


            /**
             * Sets the value of the kernel property.
             * 
             * @param value
             *            allowed object is {@link VersionType }
             */
            public void setKernel(final VersionType value)
            {
                this.kernel = value;
            }


            /**
             * Gets the value of the files property.
             * 
             * @return possible object is {@link SGDE.Information.Diagnostic.Files }
             */
            public SGDE.Information.Diagnostic.Files getFiles()
            {
                return this.files;
            }


            /**
             * Sets the value of the files property.
             * 
             * @param value
             *            allowed object is {@link SGDE.Information.Diagnostic.Files }
             */
            public void setFiles(final SGDE.Information.Diagnostic.Files value)
            {
                this.files = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}File" maxOccurs="unbounded"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "file" })
            public static class Files
            {

                // The list is typed to the nested File subclass, so a bare DiagnosticFileType
                // cannot be added. File adds no fields; all of its content comes from
                // DiagnosticFileType.
                @XmlElement(name = "File", required = true)
                protected List<SGDE.Information.Diagnostic.Files.File> file;

                /**
                 * Gets the value of the file property.
                 * 
                 * <p>This accessor method returns a reference to the live list,<br>
                 * not a snapshot. Therefore any modification you make to the returned list will be present inside the
                 * JAXB object.<br>
                 * This is why there is not a <CODE>set</CODE> method for the file property.
                 * 
                 * <p>For example, to add a new item, do as follows:<br>
                 * 
                 * <pre>
                 * getFile().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>Objects of the following type(s) are allowed in the list<br>
                 * {@link SGDE.Information.Diagnostic.Files.File}
                 * 
                 * 
                 * @return the list of {@link SGDE.Information.Diagnostic.Files.File}
                 * @see SGDE.Information.Diagnostic.Files.File
                 */
                public List<SGDE.Information.Diagnostic.Files.File> getFile()
                {
                    // Never returns null; an absent list becomes an empty one. An empty list
                    // writes no File elements, below the schema minimum.
                    if (this.file == null)
                    {
                        this.file = new ArrayList<>();
                    }
                    return this.file;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;extension base="{}DiagnosticFileType">
                 *     &lt;/extension>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class File
                        extends DiagnosticFileType
                {

                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{}GeneralInformationType">
         *       &lt;sequence>
         *         &lt;element ref="{}ModificationTime"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
         *         &lt;element ref="{}Author"/>
         *         &lt;element ref="{}Tool"/>
         *       &lt;/sequence>
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "modificationTime", "description", "author", "tool" })
        public static class General
                extends GeneralInformationType
        {

            // General extends GeneralInformationType, so the inherited properties are written
            // before ModificationTime. @XmlSchemaType makes the value print in xs:dateTime lexical
            // form, and fields left undefined in the calendar, such as the time zone, are left out
            // of the text.
            @XmlElement(name = "ModificationTime", required = true)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar modificationTime;
            // UserInfoType's Name and Comment are both optional, so either may be null even when
            // Description itself is present.
            @XmlElement(name = "Description")
            protected UserInfoType description;
            // Author is a required plain string with no format check; null omits the element on
            // output.
            @XmlElement(name = "Author", required = true)
            protected String author;
            // Tool is required and uses the same VersionType as Diagnostic's Kernel.
            @XmlElement(name = "Tool", required = true)
            protected VersionType tool;

            /**
             * Gets the value of the modificationTime property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             */
            public XMLGregorianCalendar getModificationTime()
            {
                // Returns the stored calendar object itself, so changing it changes this record's
                // modification time.
                return this.modificationTime;
            }


            /**
             * Sets the value of the modificationTime property.
             * 
             * @param value
             *            allowed object is {@link XMLGregorianCalendar }
             */
            public void setModificationTime(final XMLGregorianCalendar value)
            {
                // Keeps the caller's calendar object without copying; later changes the caller
                // makes to it show up here.
                this.modificationTime = value;
            }


            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link UserInfoType }
             */
            public UserInfoType getDescription()
            {
                return this.description;
            }


            /**
             * Sets the value of the description property.
             * 
             * @param value
             *            allowed object is {@link UserInfoType }
             */
            public void setDescription(final UserInfoType value)
            {
                this.description = value;
            }


            /**
             * Gets the value of the author property.
             * 
             * @return possible object is {@link String }
             */
            public String getAuthor()
            {
                return this.author;
            }


            /**
             * Sets the value of the author property.
             * 
             * @param value
             *            allowed object is {@link String }
             */
            public void setAuthor(final String value)
            {
                this.author = value;
            }


            /**
             * Gets the value of the tool property.
             * 
             * @return possible object is {@link VersionType }
             */
            public VersionType getTool()
            {
                return this.tool;
            }


            /**
             * Sets the value of the tool property.
             * 
             * @param value
             *            allowed object is {@link VersionType }
             */
            public void setTool(final VersionType value)
            {
                this.tool = value;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}CustomGroups" minOccurs="0"/>
     *         &lt;element ref="{}EcuRecords" minOccurs="0"/>
     *         &lt;element ref="{}Groups" minOccurs="0"/>
     *         &lt;element ref="{}Vehicles" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "customGroups", "ecuRecords", "groups", "vehicles" })
    public static class Structure
    {

        // All four children are optional reference types. An empty Structure element is valid and
        // leaves every field null.
        @XmlElement(name = "CustomGroups")
        protected RefCustomGroupType customGroups;
        @XmlElement(name = "EcuRecords")
        protected RefEcuType ecuRecords;
        @XmlElement(name = "Groups")
        protected RefGroupType groups;
        // RefVehicleType holds VehicleRef entries whose ID-REF strings are not resolved to Vehicle
        // objects here.
        @XmlElement(name = "Vehicles")
        protected RefVehicleType vehicles;

        /**
         * Gets the value of the customGroups property.
         * 
         * @return possible object is {@link RefCustomGroupType }
         */
        public RefCustomGroupType getCustomGroups()
        {
            return this.customGroups;
        }


        /**
         * Sets the value of the customGroups property.
         * 
         * @param value
         *            allowed object is {@link RefCustomGroupType }
         */
        public void setCustomGroups(final RefCustomGroupType value)
        {
            this.customGroups = value;
        }


        /**
         * Gets the value of the ecuRecords property.
         * 
         * @return possible object is {@link RefEcuType }
         */
        public RefEcuType getEcuRecords()
        {
            return this.ecuRecords;
        }


        /**
         * Sets the value of the ecuRecords property.
         * 
         * @param value
         *            allowed object is {@link RefEcuType }
         */
        public void setEcuRecords(final RefEcuType value)
        {
            this.ecuRecords = value;
        }


        /**
         * Gets the value of the groups property.
         * 
         * @return possible object is {@link RefGroupType }
         */
        public RefGroupType getGroups()
        {
            return this.groups;
        }


        /**
         * Sets the value of the groups property.
         * 
         * @param value
         *            allowed object is {@link RefGroupType }
         */
        public void setGroups(final RefGroupType value)
        {
            this.groups = value;
        }


        /**
         * Gets the value of the vehicles property.
         * 
         * @return possible object is {@link RefVehicleType }
         */
        public RefVehicleType getVehicles()
        {
            return this.vehicles;
        }


        /**
         * Sets the value of the vehicles property.
         * 
         * @param value
         *            allowed object is {@link RefVehicleType }
         */
        public void setVehicles(final RefVehicleType value)
        {
            this.vehicles = value;
        }

    }

}
