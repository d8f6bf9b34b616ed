/*
 * Models the RetusStateResponse XML root element as a JAXB-bound tree: system time and version
 * strings, then a ConnectionStates block. That block holds an overall flag and a wrapper around
 * the list of ConnectionStateItem entries. Field access binds each field directly, and propOrder
 * fixes the element order when marshalling. The nested types have empty type names, so a schema
 * generated from them declares them as anonymous types inside their parent elements.
 */
package com.ixtatia.ib.vp.xus.service.info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systemTime",
    "version",
    "connectionStates"
})
@XmlRootElement(name = "RetusStateResponse")
public class RetusStateResponse {

  // The required flag affects only the generated schema; the setters accept null without any
  // check.
  @XmlElement(name = "SystemTime", required = true)
  private String systemTime;
  @XmlElement(name = "Version", required = true)
  private String version;
  @XmlElement(name = "ConnectionStates", required = true)
  private RetusStateResponse.ConnectionStates connectionStates;

  public String getSystemTime() {
    return systemTime;
  }

  public void setSystemTime(String value) {
    this.systemTime = value;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String value) {
    this.version = value;
  }

  public RetusStateResponse.ConnectionStates getConnectionStates() {
    return connectionStates;
  }

  public void setConnectionStates(RetusStateResponse.ConnectionStates value) {
    this.connectionStates = value;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "overallResult",
      "connectionStateItems"
  })
  public static class ConnectionStates {

    // Defaults to false when OverallResult is absent; nothing here derives it from the individual
    // item results.
    @XmlElement(name = "OverallResult")
    boolean overallResult;
    @XmlElement(name = "ConnectionStateItems", required = true)
    RetusStateResponse.ConnectionStates.ConnectionStateItems connectionStateItems;

    public boolean isOverallResult() {
      return overallResult;
    }

    public void setOverallResult(boolean value) {
      this.overallResult = value;
    }

    public RetusStateResponse.ConnectionStates.ConnectionStateItems getConnectionStateItems() {
      return connectionStateItems;
    }

    public void setConnectionStateItems(RetusStateResponse.ConnectionStates.ConnectionStateItems value) {
      this.connectionStateItems = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "connectionState"
    })
    public static class ConnectionStateItems {

      @XmlElement(name = "ConnectionState", required = true)
      List<ConnectionStateItem> connectionState;

      // The list is created on the first call and there is no setter, so callers fill it by adding
      // to the returned live list. For example, two add calls give two ConnectionState elements on
      // output.
      public List<ConnectionStateItem> getConnectionState() {
        if (connectionState == null) {
          connectionState = new ArrayList<>();
        }

        return this.connectionState;
      }
    }
  }
}
