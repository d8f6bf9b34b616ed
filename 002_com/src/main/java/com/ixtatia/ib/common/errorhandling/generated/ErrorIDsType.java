package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.LinkedList;
import java.util.List;

/**
 * Wraps the repeated ErrorID elements of one error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorIDsType", propOrder = {
    "errorID"
})
public class ErrorIDsType {

    // The schema expects at least one ErrorID. An empty list is still held and simply writes no
    // children.
    @XmlElement(name = "ErrorID", required = true)
    protected List<ErrorIDsType.ErrorID> errorID;

    public ErrorIDsType() {
        // Starts empty, so the field is null only after unsetErrorID.
        this.errorID = new LinkedList<>();
    }

    /**
     * Gets the value of the errorID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the errorID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getErrorID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ErrorIDsType.ErrorID }
     * 
     * 
     */
    public List<ErrorIDsType.ErrorID> getErrorID() {
        // Recreates the list after unsetErrorID.
        if (errorID == null) {
            errorID = new LinkedList<>();
        }
        return this.errorID;
    }

    /**
     * Gibt an, ob die errorID-Eigenschaft belegt ist.
     * 
     * @return
     *     true if errorID is not null and not empty
     */
    public boolean isSetErrorID() {
        // Null and empty both mean not set.
        return ((this.errorID!= null)&&(!this.errorID.isEmpty() ));
    }

    // The next getErrorID call returns a new empty list. Older references are detached.
    public void unsetErrorID() {
        this.errorID = null;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class ErrorID {

        // The element's text content becomes value, while description and type come from
        // attributes of the same element. For example, <ErrorID type="x">abc</ErrorID> gives value
        // "abc" and type "x".
        @XmlValue
        protected String value;
        // Optional attribute. Null when it is absent.
        @XmlAttribute(name = "description")
        protected String description;
        // Optional attribute. Null when it is absent.
        @XmlAttribute(name = "type")
        protected String type;

        /**
         * Ruft den Wert der value-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Legt den Wert der value-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gibt an, ob die value-Eigenschaft belegt ist.
         * 
         * @return
         *     true if value is not null
         */
        public boolean isSetValue() {
            return (this.value!= null);
        }

        /**
         * Ruft den Wert der description-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescription() {
            return description;
        }

        /**
         * Legt den Wert der description-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Gibt an, ob die description-Eigenschaft belegt ist.
         * 
         * @return
         *     true if description is not null
         */
        public boolean isSetDescription() {
            return (this.description!= null);
        }

        /**
         * Ruft den Wert der type-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Legt den Wert der type-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gibt an, ob die type-Eigenschaft belegt ist.
         * 
         * @return
         *     true if type is not null
         */
        public boolean isSetType() {
            return (this.type!= null);
        }

    }

}
