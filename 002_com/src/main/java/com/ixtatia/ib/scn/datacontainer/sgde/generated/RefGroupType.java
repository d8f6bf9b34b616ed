package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefGroupType", propOrder = {
    "groupRef"
})
public class RefGroupType {

    // Each entry marshals as one GroupRef element directly under this type. An empty list produces
    // no GroupRef elements even though the schema requires one.
    @XmlElement(name = "GroupRef", required = true)
    protected List<RefGroupType.GroupRef> groupRef;

    /**
     * Gets the value of the groupRef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groupRef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroupRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RefGroupType.GroupRef }
     * 
     * 
     */
    public List<RefGroupType.GroupRef> getGroupRef() {
        // The list is allocated lazily. Reading it on an unmarshalled instance without GroupRef
        // children swaps null for an empty list.
        if (groupRef == null) {
            groupRef = new ArrayList<RefGroupType.GroupRef>();
        }
        return this.groupRef;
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
    public static class GroupRef {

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
