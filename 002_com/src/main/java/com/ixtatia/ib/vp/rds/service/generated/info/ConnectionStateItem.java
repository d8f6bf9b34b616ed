package com.ixtatia.ib.vp.rds.service.generated.info;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConnectionStateItem complex type.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="ConnectionStateItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Success" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionStateItem", propOrder = {"name", "success"})
public class ConnectionStateItem {

  // The order in propOrder is the order of the written elements: Name, then Success. It lists
  // field names, not element names, so renaming a field means updating propOrder too.
  @XmlElement(name = "Name", required = true)
  protected String name;
  // Success is a primitive boolean. An absent element therefore reads as false, the same as an
  // explicit false.
  @XmlElement(name = "Success")
  protected boolean success;

  /**
   * Gets the value of the name property.
   *
   * @return possible object is {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value allowed object is {@link String }
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the success property.
   */
  public boolean isSuccess() {
    return success;
  }

  /**
   * Sets the value of the success property.
   */
  public void setSuccess(boolean value) {
    this.success = value;
  }

}
