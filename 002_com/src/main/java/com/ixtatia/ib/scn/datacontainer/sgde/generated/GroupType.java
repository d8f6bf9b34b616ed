package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This type has no attributes, only the repeated Group child, which propOrder lists as the single
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupType", propOrder = {
    "group"
})
public class GroupType {

    // Each entry becomes one Group element directly under this type, with no wrapper. The required
    // flag affects only the schema, so an empty list marshals no Group elements at all.
    @XmlElement(name = "Group", required = true)
    protected List<GroupType.Group> group;

    /**
     * Gets the value of the group property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the group property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GroupType.Group }
     * 
     * 
     */
    public List<GroupType.Group> getGroup() {
        // The list is created lazily, so even a read-only call replaces a null field with an empty
        // list. A later marshal then sees an empty list rather than null, and both produce no
        // Group elements.
        if (group == null) {
            group = new ArrayList<GroupType.Group>();
        }
        return this.group;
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
     *         &lt;element ref="Description" minOccurs="0"/>
     *         &lt;element name="Content">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element ref="CustomGroups" minOccurs="0"/>
     *                   &lt;element name="Groups" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element ref="GroupRef" maxOccurs="unbounded"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                   &lt;element name="EcuRecords" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element ref="EcuRecordRef" maxOccurs="unbounded"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                   &lt;element name="Vehicles" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element ref="VehicleRef" maxOccurs="unbounded"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "description",
        "content"
    })
    public static class Group {

        // Description is optional. When the field is null, the element is left out on marshal.
        @XmlElement(name = "Description")
        protected UserInfoType description;
        // The schema requires Content, but nothing here creates it. A new Group holds null, so
        // code walking getContent() must handle null.
        @XmlElement(name = "Content", required = true)
        protected GroupType.Group.Content content;
        // ID is a plain string without @XmlID. GroupRef ID-REF strings in RefGroupType are
        // therefore not resolved to this Group by JAXB, and duplicate IDs across groups are not
        // detected here.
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
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link GroupType.Group.Content }
         *     
         */
        public GroupType.Group.Content getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link GroupType.Group.Content }
         *     
         */
        public void setContent(GroupType.Group.Content value) {
            this.content = value;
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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="CustomGroups" minOccurs="0"/>
         *         &lt;element name="Groups" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element ref="GroupRef" maxOccurs="unbounded"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *         &lt;element name="EcuRecords" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element ref="EcuRecordRef" maxOccurs="unbounded"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *         &lt;element name="Vehicles" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element ref="VehicleRef" maxOccurs="unbounded"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "customGroups",
            "groups",
            "ecuRecords",
            "vehicles"
        })
        public static class Content {

            // All four children of Content are optional, and each null field is omitted on
            // marshal. Their order on output is fixed by propOrder as CustomGroups, Groups,
            // EcuRecords, Vehicles.
            @XmlElement(name = "CustomGroups")
            protected RefCustomGroupType customGroups;
            // Groups holds a RefGroupType whose GroupRef entries name other groups by string only.
            // Nothing here stops a group from listing its own ID or two groups from listing each
            // other, so following these references can loop.
            @XmlElement(name = "Groups")
            protected RefGroupType groups;
            // This holds EcuRecordRef strings wrapped in RefEcuType, not the ECU records
            // themselves. Looking up the records by those strings is left to the caller.
            @XmlElement(name = "EcuRecords")
            protected RefEcuType ecuRecords;
            // Like EcuRecords, this holds VehicleRef entries wrapped in RefVehicleType rather than
            // vehicle data.
            @XmlElement(name = "Vehicles")
            protected RefVehicleType vehicles;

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
             * Gets the value of the groups property.
             * 
             * @return
             *     possible object is
             *     {@link RefGroupType }
             *     
             */
            public RefGroupType getGroups() {
                return groups;
            }

            /**
             * Sets the value of the groups property.
             * 
             * @param value
             *     allowed object is
             *     {@link RefGroupType }
             *     
             */
            public void setGroups(RefGroupType value) {
                this.groups = value;
            }

            /**
             * Gets the value of the ecuRecords property.
             * 
             * @return
             *     possible object is
             *     {@link RefEcuType }
             *     
             */
            public RefEcuType getEcuRecords() {
                return ecuRecords;
            }

            /**
             * Sets the value of the ecuRecords property.
             * 
             * @param value
             *     allowed object is
             *     {@link RefEcuType }
             *     
             */
            public void setEcuRecords(RefEcuType value) {
                this.ecuRecords = value;
            }

            /**
             * Gets the value of the vehicles property.
             * 
             * @return
             *     possible object is
             *     {@link RefVehicleType }
             *     
             */
            public RefVehicleType getVehicles() {
                return vehicles;
            }

            /**
             * Sets the value of the vehicles property.
             * 
             * @param value
             *     allowed object is
             *     {@link RefVehicleType }
             *     
             */
            public void setVehicles(RefVehicleType value) {
                this.vehicles = value;
            }

        }

    }

}
