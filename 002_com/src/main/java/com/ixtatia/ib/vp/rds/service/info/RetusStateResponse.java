/*
 * JAXB binding for an XML document with the root element RetusStateResponse, holding a system
 * time, a version and a ConnectionStates block. That block carries an overall result flag and a
 * wrapper whose repeated ConnectionState elements unmarshal into ConnectionStateItem objects.
 * Every class uses field access, so the annotations on the fields decide element names, and
 * propOrder fixes the order in which elements are written.
 */
package com.ixtatia.ib.vp.rds.service.info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The names in propOrder must match the field names exactly, or JAXB rejects the class when it
 * builds the context; an empty type name makes this an anonymous type local to the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systemTime",
    "version",
    "connectionStates"
})
@XmlRootElement(name = "RetusStateResponse")
public class RetusStateResponse {

    @XmlElement(name = "SystemTime", required = true)
    private String systemTime;
    @XmlElement(name = "Version", required = true)
    private String version;
    // Required only in the schema sense: setting it to null is allowed, and the element is then
    // left out when the object is marshalled.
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


    // Static nested class, so JAXB can create it without an enclosing RetusStateResponse instance.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "overallResult",
        "connectionStateItems"
    })
    public static class ConnectionStates {

        // A primitive field, so a missing OverallResult element unmarshals as false.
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


        // Wrapper element whose only content is the repeated ConnectionState list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "connectionState"
        })
        public static class ConnectionStateItems {

            // JAXB fills this list directly through the field; there is no setter for it.
            @XmlElement(name = "ConnectionState", required = true)
            List<ConnectionStateItem> connectionState;

            
            // Creates the list on first access and returns the live list, so callers add or remove
            // items on the returned list instead of replacing it.
            public List<ConnectionStateItem> getConnectionState() {
                if (connectionState == null) {
                    connectionState = new ArrayList<ConnectionStateItem>();
                }
                return this.connectionState;
            }

        }

    }

}
