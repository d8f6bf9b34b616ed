/*
 * Plain data holder that JAXB binds to the "ConnectionStateItem" XML type, holding a required Name
 * element and a Success flag, read and written through field access in that element order.
 */
package com.ixtatia.ib.vp.rds.service.info;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionStateItem", propOrder = {
    "name",
    "success"
})
public class ConnectionStateItem {

    @XmlElement(name = "Name", required = true)
    private String name;
    // Success is a primitive boolean, so an item without a Success element reads as false.
    @XmlElement(name = "Success")
    private boolean success;

    
    public String getName() {
        return name;
    }

    
    public void setName(String value) {
        this.name = value;
    }

    
    public boolean isSuccess() {
        return success;
    }

    
    public void setSuccess(boolean value) {
        this.success = value;
    }
}
