package com.ixtatia.ib.vp.rds.service.generated.info;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SystemTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ConnectionStates">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="OverallResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *                   &lt;element name="ConnectionStateItems">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="ConnectionState" type="{}ConnectionStateItem" maxOccurs="unbounded" />
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"systemTime", "version", "connectionStates"})
@XmlRootElement(name = "RetusStateResponse")
public class RetusStateResponse {

  // The element order SystemTime, Version, ConnectionStates follows propOrder, which names the
  // Java fields. A renamed field must also be renamed there.
  @XmlElement(name = "SystemTime", required = true)
  protected String systemTime;
  @XmlElement(name = "Version", required = true)
  protected String version;
  // This stays null until it is set or filled by unmarshalling, so callers must check it before
  // reading OverallResult or the items.
  @XmlElement(name = "ConnectionStates", required = true)
  protected RetusStateResponse.ConnectionStates connectionStates;

  /**
   * Gets the value of the systemTime property.
   *
   * @return possible object is {@link String }
   */
  public String getSystemTime() {
    return systemTime;
  }

  /**
   * Sets the value of the systemTime property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSystemTime(String value) {
    this.systemTime = value;
  }

  /**
   * Gets the value of the version property.
   *
   * @return possible object is {@link String }
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the value of the version property.
   *
   * @param value allowed object is {@link String }
   */
  public void setVersion(String value) {
    this.version = value;
  }

  /**
   * Gets the value of the connectionStates property.
   *
   * @return possible object is {@link RetusStateResponse.ConnectionStates }
   */
  public RetusStateResponse.ConnectionStates getConnectionStates() {
    return connectionStates;
  }

  /**
   * Sets the value of the connectionStates property.
   *
   * @param value allowed object is {@link RetusStateResponse.ConnectionStates }
   */
  public void setConnectionStates(RetusStateResponse.ConnectionStates value) {
    this.connectionStates = value;
  }


  /**
   * <p>
   * Java class for anonymous complex type.
   * <p>
   * <p>
   * The following schema fragment specifies the expected content contained within this class.
   *
   * <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *       &lt;sequence>
   *         &lt;element name="OverallResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
   *         &lt;element name="ConnectionStateItems">
   *           &lt;complexType>
   *             &lt;complexContent>
   *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *                 &lt;sequence>
   *                   &lt;element name="ConnectionState" type="{}ConnectionStateItem" maxOccurs="unbounded" />
   *                 &lt;/sequence>
   *               &lt;/restriction>
   *             &lt;/complexContent>
   *           &lt;/complexType>
   *         &lt;/element>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"overallResult", "connectionStateItems"})
  public static class ConnectionStates {

    // OverallResult is a primitive boolean. A missing element therefore reads as false, which
    // cannot be told apart from a reported failure.
    @XmlElement(name = "OverallResult")
    protected boolean overallResult;
    // This is a wrapper element: the ConnectionState entries sit one level deeper, inside
    // ConnectionStateItems, not directly under ConnectionStates.
    @XmlElement(name = "ConnectionStateItems", required = true)
    protected ConnectionStates.ConnectionStateItems connectionStateItems;

    /**
     * Gets the value of the overallResult property.
     */
    public boolean isOverallResult() {
      return overallResult;
    }

    /**
     * Sets the value of the overallResult property.
     */
    public void setOverallResult(boolean value) {
      this.overallResult = value;
    }

    /**
     * Gets the value of the connectionStateItems property.
     *
     * @return possible object is {@link ConnectionStates.ConnectionStateItems }
     */
    public ConnectionStates.ConnectionStateItems getConnectionStateItems() {
      return connectionStateItems;
    }

    /**
     * Sets the value of the connectionStateItems property.
     *
     * @param value allowed object is {@link ConnectionStates.ConnectionStateItems }
     */
    public void setConnectionStateItems(ConnectionStates.ConnectionStateItems value) {
      this.connectionStateItems = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ConnectionState" type="{}ConnectionStateItem" maxOccurs="unbounded" />
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"connectionState"})
    public static class ConnectionStateItems {

      // Field access means JAXB fills this list directly during unmarshalling. No setter exists,
      // so outside code changes the items only through the list returned by getConnectionState.
      @XmlElement(name = "ConnectionState", required = true)
      protected List<ConnectionStateItem> connectionState;

      /**
       * Gets the value of the connectionState property.
       *
       * <p>
       * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
       * returned list will be present inside the JAXB object. This is why there is no set method for the connectionState
       * property.
       *
       * <p>
       * For example, to add a new item, do as follows:
       *
       * <pre>
       * getConnectionState().add(newItem);
       * </pre>
       *
       * <p>
       * Objects of the following type(s) are allowed in the list {@link ConnectionStateItem }
       */
      public List<ConnectionStateItem> getConnectionState() {
        // The list is created on first access. The getter never returns null, and a response
        // without ConnectionState elements yields an empty list, even though the schema asks for
        // at least one.
        if (connectionState == null) {
          connectionState = new ArrayList<ConnectionStateItem>();
        }
        return this.connectionState;
      }

    }

  }

}
