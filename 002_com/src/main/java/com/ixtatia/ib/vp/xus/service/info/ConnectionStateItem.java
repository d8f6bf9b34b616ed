/*
 * Carries one named connection check and whether it succeeded. JAXB binds it through field access
 * to the Name and Success child elements, which are written in that order.
 */
package com.ixtatia.ib.vp.xus.service.info;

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
  // This is a primitive, so an absent Success element leaves it false rather than null.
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
