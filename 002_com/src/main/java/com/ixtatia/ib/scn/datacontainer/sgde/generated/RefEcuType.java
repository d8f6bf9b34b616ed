package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefEcuType", propOrder = {
    "ecuRecordRef"
})
public class RefEcuType {

    // Entries become repeated EcuRecordRef elements with no wrapper of their own. An empty list
    // marshals none, despite the schema minimum of one.
    @XmlElement(name = "EcuRecordRef", required = true)
    protected List<RefEcuType.EcuRecordRef> ecuRecordRef;

    /**
     * Gets the value of the ecuRecordRef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ecuRecordRef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEcuRecordRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RefEcuType.EcuRecordRef }
     * 
     * 
     */
    public List<RefEcuType.EcuRecordRef> getEcuRecordRef() {
        // The list is created on first access. After any call to this getter, the field is never
        // null again.
        if (ecuRecordRef == null) {
            ecuRecordRef = new ArrayList<RefEcuType.EcuRecordRef>();
        }
        return this.ecuRecordRef;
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
    public static class EcuRecordRef {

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

}
