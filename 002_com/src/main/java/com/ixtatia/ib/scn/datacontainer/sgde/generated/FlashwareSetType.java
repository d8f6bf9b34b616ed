package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, so JAXB reads and writes them without calling these getters and
 * setters. Logic added to a setter will not run on unmarshal. The propOrder fixes the child order
 * on marshal as Description, CustomGroups, CodingAfterFlashtRef, FlashwareRecords. Every mapped
 * element field must appear in it, and reordering it changes the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareSetType", propOrder = {
    "description",
    "customGroups",
    "codingAfterFlashtRef",
    "flashwareRecords"
})
public class FlashwareSetType {

    @XmlElement(name = "Description")
    protected UserInfoType description;
    @XmlElement(name = "CustomGroups")
    protected RefCustomGroupType customGroups;
    @XmlElement(name = "CodingAfterFlashtRef")
    protected FlashwareSetType.CodingAfterFlashtRef codingAfterFlashtRef;
    // The required flag marks FlashwareRecords as mandatory in the schema only. Nothing in this
    // class enforces it, and a new instance holds null until the setter is called.
    @XmlElement(name = "FlashwareRecords", required = true)
    protected FlashwareSetType.FlashwareRecords flashwareRecords;
    // ID is a plain string attribute without @XmlID, so JAXB does not register it as a target for
    // IDREF resolution. Matching ID-REF strings against it happens outside JAXB.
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
     * Gets the value of the codingAfterFlashtRef property.
     * 
     * @return
     *     possible object is
     *     {@link FlashwareSetType.CodingAfterFlashtRef }
     *     
     */
    public FlashwareSetType.CodingAfterFlashtRef getCodingAfterFlashtRef() {
        return codingAfterFlashtRef;
    }

    /**
     * Sets the value of the codingAfterFlashtRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlashwareSetType.CodingAfterFlashtRef }
     *     
     */
    public void setCodingAfterFlashtRef(FlashwareSetType.CodingAfterFlashtRef value) {
        this.codingAfterFlashtRef = value;
    }

    /**
     * Gets the value of the flashwareRecords property.
     * 
     * @return
     *     possible object is
     *     {@link FlashwareSetType.FlashwareRecords }
     *     
     */
    public FlashwareSetType.FlashwareRecords getFlashwareRecords() {
        return flashwareRecords;
    }

    /**
     * Sets the value of the flashwareRecords property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlashwareSetType.FlashwareRecords }
     *     
     */
    public void setFlashwareRecords(FlashwareSetType.FlashwareRecords value) {
        this.flashwareRecords = value;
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
     *       &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingAfterFlashtRef {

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
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="FlashwareRecord" maxOccurs="unbounded"/>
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
        "flashwareRecord"
    })
    public static class FlashwareRecords {

        // Each list item becomes one FlashwareRecord element directly inside FlashwareRecords,
        // with no further wrapper. An empty list marshals zero FlashwareRecord elements even
        // though the schema asks for at least one.
        @XmlElement(name = "FlashwareRecord", required = true)
        protected List<FlashwareRecordType> flashwareRecord;

        /**
         * Gets the value of the flashwareRecord property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the flashwareRecord property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFlashwareRecord().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FlashwareRecordType }
         * 
         * 
         */
        public List<FlashwareRecordType> getFlashwareRecord() {
            // The list is allocated on first access, so callers never see null. Calling this
            // getter on an unmarshalled instance that had no FlashwareRecord children puts an
            // empty list where null was.
            if (flashwareRecord == null) {
                flashwareRecord = new ArrayList<FlashwareRecordType>();
            }
            return this.flashwareRecord;
        }

    }

}
