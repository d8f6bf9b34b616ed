package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This type wraps a single FlashwareSet element. It points at one flashware set by IDREF rather
 * than embedding it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefFlashwareSetType", propOrder = {
    "flashwareSet"
})
public class RefFlashwareSetType {

    @XmlElement(name = "FlashwareSet", required = true)
    protected RefFlashwareSetType.FlashwareSet flashwareSet;

    /**
     * Gets the value of the flashwareSet property.
     * 
     * @return
     *     possible object is
     *     {@link RefFlashwareSetType.FlashwareSet }
     *     
     */
    public RefFlashwareSetType.FlashwareSet getFlashwareSet() {
        return flashwareSet;
    }

    /**
     * Sets the value of the flashwareSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link RefFlashwareSetType.FlashwareSet }
     *     
     */
    public void setFlashwareSet(RefFlashwareSetType.FlashwareSet value) {
        this.flashwareSet = value;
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
     *       &lt;attribute name="REF-FlashwareSet" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FlashwareSet {

        @XmlAttribute(name = "REF-FlashwareSet", required = true)
        @XmlIDREF
        @XmlSchemaType(name = "IDREF")
        protected Object refFlashwareSet;

        /**
         * Gets the value of the refFlashwareSet property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getREFFlashwareSet() {
            return refFlashwareSet;
        }

        /**
         * Sets the value of the refFlashwareSet property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setREFFlashwareSet(Object value) {
            this.refFlashwareSet = value;
        }

    }

}
