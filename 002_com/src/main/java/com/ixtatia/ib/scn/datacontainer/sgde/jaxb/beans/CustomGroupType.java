package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This element is used for elements of the custom group type.
 *
 *
 * <p>Java class for CustomGroupType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CustomGroupType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CustomGroup" maxOccurs="unbounded">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="Description" type="{}UserInfoType" minOccurs="0"/>
 *                   <element name="CustomElements">
 *                     <complexType>
 *                       <complexContent>
 *                         <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           <sequence>
 *                             <element name="CustomElement" maxOccurs="unbounded">
 *                               <complexType>
 *                                 <complexContent>
 *                                   <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     <sequence>
 *                                       <element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                       <element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                     </sequence>
 *                                   </restriction>
 *                                 </complexContent>
 *                               </complexType>
 *                             </element>
 *                           </sequence>
 *                         </restriction>
 *                       </complexContent>
 *                     </complexType>
 *                   </element>
 *                   <element name="CustomGroups" type="{}RefCustomGroupType" minOccurs="0"/>
 *                 </sequence>
 *                 <attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *                 <attribute name="CustomGroupType" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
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
@XmlType(name = "CustomGroupType", propOrder = {
    "customGroup"
})
public class CustomGroupType {

    // The schema requires at least one CustomGroup. This is not enforced when unmarshalling
    // without a schema, so the list may be empty.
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
     * {@link CustomGroupType.CustomGroup }
     *
     */
    public List<CustomGroup> getCustomGroup() {
        // Created on first access, so this never returns null. Changes to the returned list change
        // this bean directly.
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
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="Description" type="{}UserInfoType" minOccurs="0"/>
     *         <element name="CustomElements">
     *           <complexType>
     *             <complexContent>
     *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 <sequence>
     *                   <element name="CustomElement" maxOccurs="unbounded">
     *                     <complexType>
     *                       <complexContent>
     *                         <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           <sequence>
     *                             <element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                             <element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                           </sequence>
     *                         </restriction>
     *                       </complexContent>
     *                     </complexType>
     *                   </element>
     *                 </sequence>
     *               </restriction>
     *             </complexContent>
     *           </complexType>
     *         </element>
     *         <element name="CustomGroups" type="{}RefCustomGroupType" minOccurs="0"/>
     *       </sequence>
     *       <attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
     *       <attribute name="CustomGroupType" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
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

        // Description and the nested CustomGroups are optional and null when absent;
        // CustomElements is required.
        @XmlElement(name = "Description")
        protected UserInfoType description;
        @XmlElement(name = "CustomElements", required = true)
        protected CustomElements customElements;
        // This is a RefCustomGroupType, not a list of CustomGroup, so nesting goes through that
        // type rather than straight back into this class.
        @XmlElement(name = "CustomGroups")
        protected RefCustomGroupType customGroups;
        // ID is a plain string with no XmlID binding; JAXB neither checks its uniqueness nor
        // resolves references to it.
        @XmlAttribute(name = "ID", required = true)
        protected String id;
        // The CustomGroupType attribute is optional and null when absent. Its schema type is
        // anySimpleType, so any text is accepted unchanged.
        @XmlAttribute(name = "CustomGroupType")
        protected String customGroupType;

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
         * Gets the value of the customElements property.
         *
         * @return
         *     possible object is
         *     {@link CustomGroupType.CustomGroup.CustomElements }
         *
         */
        public CustomElements getCustomElements() {
            // Can be null when the document lacks CustomElements, even though the schema requires
            // it.
            return customElements;
        }

        /**
         * Sets the value of the customElements property.
         *
         * @param value
         *     allowed object is
         *     {@link CustomGroupType.CustomGroup.CustomElements }
         *
         */
        public void setCustomElements(CustomElements value) {
            this.customElements = value;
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
         * <pre>
         * <complexType>
         *   <complexContent>
         *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       <sequence>
         *         <element name="CustomElement" maxOccurs="unbounded">
         *           <complexType>
         *             <complexContent>
         *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 <sequence>
         *                   <element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                   <element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        @XmlType(name = "", propOrder = {
            "customElement"
        })
        public static class CustomElements {

            // Key/Val pairs are held as a list, not a map. Order follows the document, and a
            // repeated key yields two entries, so any lookup must decide which one wins.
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
             * {@link CustomGroupType.CustomGroup.CustomElements.CustomElement }
             *
             */
            public List<CustomElement> getCustomElement() {
                // Created on first access, so this never returns null; an empty list marshals as
                // no CustomElement children.
                if (customElement == null) {
                    customElement = new ArrayList<CustomElement>();
                }
                return this.customElement;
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
             *         <element name="Key" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *         <element name="Val" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
                "key",
                "val"
            })
            public static class CustomElement {

                // Both are required strings. An empty element gives an empty string, while a
                // missing one leaves null.
                @XmlElement(name = "Key", required = true)
                protected String key;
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
