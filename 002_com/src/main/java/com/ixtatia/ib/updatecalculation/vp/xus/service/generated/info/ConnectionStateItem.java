package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.info;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binding works on the fields, not on the accessors. propOrder writes Name before Success.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionStateItem", propOrder = {
    "name",
    "success"
})
public class ConnectionStateItem {

    // required only marks the schema; an absent Name element leaves this field null.
    @XmlElement(name = "Name", required = true)
    protected String name;
    // This is a primitive, so a missing Success element reads as false rather than null.
    @XmlElement(name = "Success")
    protected boolean success;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the success property.
     * 
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Sets the value of the success property.
     * 
     */
    public void setSuccess(boolean value) {
        this.success = value;
    }

}
