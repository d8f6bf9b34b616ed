package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This type wraps exactly one CodingSet element, not a list. A second CodingSet would need a
 * second RefCodingSetType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefCodingSetType", propOrder = {
    "codingSet"
})
public class RefCodingSetType {

    @XmlElement(name = "CodingSet", required = true)
    protected RefCodingSetType.CodingSet codingSet;

    /**
     * Gets the value of the codingSet property.
     * 
     * @return
     *     possible object is
     *     {@link RefCodingSetType.CodingSet }
     *     
     */
    public RefCodingSetType.CodingSet getCodingSet() {
        return codingSet;
    }

    /**
     * Sets the value of the codingSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link RefCodingSetType.CodingSet }
     *     
     */
    public void setCodingSet(RefCodingSetType.CodingSet value) {
        this.codingSet = value;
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
     *       &lt;attribute name="REF-CodingSet" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingSet {

        @XmlAttribute(name = "REF-CodingSet", required = true)
        @XmlIDREF
        @XmlSchemaType(name = "IDREF")
        protected Object refCodingSet;

        /**
         * Gets the value of the refCodingSet property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getREFCodingSet() {
            return refCodingSet;
        }

        /**
         * Sets the value of the refCodingSet property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setREFCodingSet(Object value) {
            this.refCodingSet = value;
        }

    }

}
