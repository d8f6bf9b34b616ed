package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.info;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root document type, bound through its fields in the order SystemTime, Version, ConnectionStates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "systemTime",
        "version",
        "connectionStates"
})
@XmlRootElement(name = "RetusStateResponse")
public class RetusStateResponse {

    // SystemTime and Version are kept as plain strings and are never parsed here, so any text is
    // accepted.
    @XmlElement(name = "SystemTime", required = true)
    protected String systemTime;
    @XmlElement(name = "Version", required = true)
    protected String version;
    // required marks the schema only. Without the element this stays null, so check it before
    // reading the nested states.
    @XmlElement(name = "ConnectionStates", required = true)
    protected ConnectionStates connectionStates;

    /**
     * Gets the value of the systemTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSystemTime() {
        return systemTime;
    }

    /**
     * Sets the value of the systemTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSystemTime(String value) {
        this.systemTime = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the connectionStates property.
     * 
     * @return
     *     possible object is
     *     {@link ConnectionStates }
     *     
     */
    public ConnectionStates getConnectionStates() {
        return connectionStates;
    }

    /**
     * Sets the value of the connectionStates property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectionStates }
     *     
     */
    public void setConnectionStates(ConnectionStates value) {
        this.connectionStates = value;
    }

    // Anonymous nested type holding the overall flag and the per-connection items. OverallResult
    // is stored as received and is never derived from the items.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "overallResult",
            "connectionStateItems"
    })
    public static class ConnectionStates {

        // This is a primitive, so an absent OverallResult reads as false.
        @XmlElement(name = "OverallResult")
        protected boolean overallResult;
        @XmlElement(name = "ConnectionStateItems", required = true)
        protected ConnectionStateItems connectionStateItems;

        /**
         * Gets the value of the overallResult property.
         * 
         */
        public boolean isOverallResult() {
            return overallResult;
        }

        /**
         * Sets the value of the overallResult property.
         * 
         */
        public void setOverallResult(boolean value) {
            this.overallResult = value;
        }

        /**
         * Gets the value of the connectionStateItems property.
         * 
         * @return
         *     possible object is
         *     {@link ConnectionStateItems }
         *     
         */
        public ConnectionStateItems getConnectionStateItems() {
            return connectionStateItems;
        }

        /**
         * Sets the value of the connectionStateItems property.
         * 
         * @param value
         *     allowed object is
         *     {@link ConnectionStateItems }
         *     
         */
        public void setConnectionStateItems(ConnectionStateItems value) {
            this.connectionStateItems = value;
        }

        // Wrapper element around the repeated ConnectionState entries. There is no setter for the
        // list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "connectionState"
        })
        public static class ConnectionStateItems {

            // Each ConnectionState element becomes one entry, kept in document order.
            @XmlElement(name = "ConnectionState", required = true)
            protected List<ConnectionStateItem> connectionState;

            /**
             * Gets the value of the connectionState property.
             * 
             */
            public List<ConnectionStateItem> getConnectionState() {
                // Created lazily so the getter never returns null. The list returned is the live
                // one, so add items through it.
                if (connectionState == null) {
                    connectionState = new ArrayList<>();
                }
                return this.connectionState;
            }

        }

    }

}
