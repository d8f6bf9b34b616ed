package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CustomGroupType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="CustomGroupType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="CustomGroup" maxOccurs="unbounded"&#62;
 *           &#60;complexType&#62;
 *             &#60;complexContent&#62;
 *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                 &#60;sequence&#62;
 *                   &#60;element name="Description" type="UserInfoType" minOccurs="0"/&#62;
 *                   &#60;element name="CustomElements"&#62;
 *                     &#60;complexType&#62;
 *                       &#60;complexContent&#62;
 *                         &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                           &#60;sequence&#62;
 *                             &#60;element name="CustomElement" maxOccurs="unbounded"&#62;
 *                               &#60;complexType&#62;
 *                                 &#60;complexContent&#62;
 *                                   &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *                                     &#60;sequence&#62;
 *                                       &#60;element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *                                       &#60;element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *                                     &#60;/sequence&#62;
 *                                   &#60;/restriction&#62;
 *                                 &#60;/complexContent&#62;
 *                               &#60;/complexType&#62;
 *                             &#60;/element&#62;
 *                           &#60;/sequence&#62;
 *                         &#60;/restriction&#62;
 *                       &#60;/complexContent&#62;
 *                     &#60;/complexType&#62;
 *                   &#60;/element&#62;
 *                   &#60;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/&#62;
 *                 &#60;/sequence&#62;
 *                 &#60;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" /&#62;
 *                 &#60;attribute name="CustomGroupType" type="{http://www.w3.org/2001/XMLSchema}string" /&#62;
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
@XmlType(name = "CustomGroupType", propOrder = {
    "customGroup"
})
public class CustomGroupType {

    // The schema needs one or more CustomGroup entries. An empty result from the getter can mean
    // nothing was read or nothing has been added yet.
    @XmlElement(name = "CustomGroup", required = true)
    protected List<CustomGroup> customGroup;

    /**
     * Gets the value of the customGroup property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customGroup property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCustomGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link CustomGroup }
     * 
     * 
     */
    public List<CustomGroup> getCustomGroup() {
        // Lazy creation means this never returns null. The first call attaches an empty list to
        // the object, and all changes go through the returned live list, since there is no setter.
        if (customGroup == null) {
            customGroup = new ArrayList<CustomGroup>();
        }
        return this.customGroup;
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
     *         &#60;element name="Description" type="UserInfoType" minOccurs="0"/&#62;
     *         &#60;element name="CustomElements"&#62;
     *           &#60;complexType&#62;
     *             &#60;complexContent&#62;
     *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
     *                 &#60;sequence&#62;
     *                   &#60;element name="CustomElement" maxOccurs="unbounded"&#62;
     *                     &#60;complexType&#62;
     *                       &#60;complexContent&#62;
     *                         &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
     *                           &#60;sequence&#62;
     *                             &#60;element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
     *                             &#60;element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
     *                           &#60;/sequence&#62;
     *                         &#60;/restriction&#62;
     *                       &#60;/complexContent&#62;
     *                     &#60;/complexType&#62;
     *                   &#60;/element&#62;
     *                 &#60;/sequence&#62;
     *               &#60;/restriction&#62;
     *             &#60;/complexContent&#62;
     *           &#60;/complexType&#62;
     *         &#60;/element&#62;
     *         &#60;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/&#62;
     *       &#60;/sequence&#62;
     *       &#60;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" /&#62;
     *       &#60;attribute name="CustomGroupType" type="{http://www.w3.org/2001/XMLSchema}string" /&#62;
     *     &#60;/restriction&#62;
     *   &#60;/complexContent&#62;
     * &#60;/complexType&#62;
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "description",
        "customElements",
        "customGroups"
    })
    public static class CustomGroup {

        // Access type is FIELD. Description is optional, CustomElements is required and
        // NestedCustomGroups is optional. Each null field is left out when marshalled and stays
        // null when absent from input.
        @XmlElement(name = "Description")
        protected UserInfoType description;
        @XmlElement(name = "CustomElements", required = true)
        protected CustomElements customElements;
        // A group can name further groups through this element. This class only stores the object
        // and never follows or checks those references.
        @XmlElement(name = "CustomGroups")
        protected RefCustomGroupType customGroups;
        // As an xs:ID, the value must be unique across the whole document, not only among groups,
        // and must be a valid NCName. The setter checks neither.
        @XmlAttribute(name = "ID", required = true)
        protected String id;
        // This attribute is optional, and null leaves it out of the output. It is a free string,
        // and no set of allowed values is enforced here.
        @XmlAttribute(name = "CustomGroupType")
        protected String customGroupType;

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
         * Gets the value of the customElements property.
         * 
         * @return
         *     possible object is
         *     {@link CustomElements }
         *     
         */
        public CustomElements getCustomElements() {
            return customElements;
        }

        /**
         * Sets the value of the customElements property.
         * 
         * @param value
         *     allowed object is
         *     {@link CustomElements }
         *     
         */
        public void setCustomElements(CustomElements value) {
            this.customElements = value;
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
         * Gets the value of the customGroupType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCustomGroupType() {
            return customGroupType;
        }

        /**
         * Sets the value of the customGroupType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCustomGroupType(String value) {
            this.customGroupType = value;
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
         *         &#60;element name="CustomElement" maxOccurs="unbounded"&#62;
         *           &#60;complexType&#62;
         *             &#60;complexContent&#62;
         *               &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
         *                 &#60;sequence&#62;
         *                   &#60;element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
         *                   &#60;element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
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
        @XmlType(name = "", propOrder = {
            "customElement"
        })
        public static class CustomElements {

            // The schema needs one or more CustomElement entries inside CustomElements. The list
            // keeps them in insertion order when marshalled.
            @XmlElement(name = "CustomElement", required = true)
            protected List<CustomElement> customElement;

            /**
             * Gets the value of the customElement property.
             * 
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the customElement property.
             * 
             * <p>For example, to add a new item, do as follows:
             * <pre>
             *    getCustomElement().add(newItem);
             * </pre>
             * 
             * 
             * <p>Objects of the following type(s) are allowed in the list
             * {@link CustomElement }
             * 
             * 
             */
            public List<CustomElement> getCustomElement() {
                if (customElement == null) {
                    // The list is created on first access, so this getter never returns null. An
                    // empty list writes CustomElements with no children.
                    customElement = new ArrayList<CustomElement>();
                }
                return this.customElement;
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
             *         &#60;element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
             *         &#60;element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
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
                "key",
                "val"
            })
            public static class CustomElement {

                // Key and Val are both required plain strings. The list allows the same Key more
                // than once, and nothing keeps a map. A lookup by key must scan the list and
                // decide which duplicate wins.
                @XmlElement(name = "Key", required = true)
                protected String key;
                // Val is written as given, and an empty string is still written as an element.
                // Only a null field is left out when marshalled.
                @XmlElement(name = "Val", required = true)
                protected String val;

                /**
                 * Gets the value of the key property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getKey() {
                    return key;
                }

                /**
                 * Sets the value of the key property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setKey(String value) {
                    this.key = value;
                }

                /**
                 * Gets the value of the val property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getVal() {
                    return val;
                }

                /**
                 * Sets the value of the val property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setVal(String value) {
                    this.val = value;
                }

            }

        }

    }

}
