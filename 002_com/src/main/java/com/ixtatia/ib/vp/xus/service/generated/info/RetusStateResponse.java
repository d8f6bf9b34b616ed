package com.ixtatia.ib.vp.xus.service.generated.info;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SystemTime" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="ConnectionStates"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="OverallResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *                   &lt;element name="ConnectionStateItems"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="ConnectionState" type="ConnectionStateItem" maxOccurs="unbounded"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systemTime",
    "version",
    "connectionStates"
})
@XmlRootElement(name = "RetusStateResponse")
public class RetusStateResponse {

    // Elements are written in propOrder sequence. Renaming a field without updating propOrder
    // makes the JAXB context fail to build. SystemTime and Version are kept as plain strings, with
    // no date or number format checked here.
    @XmlElement(name = "SystemTime", required = true)
    protected String systemTime;
    @XmlElement(name = "Version", required = true)
    protected String version;
    // required = true is not enforced on unmarshal without schema validation, so this may be null
    // when the element is absent.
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
        // Check for null before walking down to the items, because a response without
        // ConnectionStates leaves this unset.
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
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="OverallResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
     *         &lt;element name="ConnectionStateItems"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="ConnectionState" type="ConnectionStateItem" maxOccurs="unbounded"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "overallResult",
        "connectionStateItems"
    })
    public static class ConnectionStates {

        // Primitive: a missing OverallResult reads as false. It is stored independently of the
        // items, and nothing here derives it from their Success flags.
        @XmlElement(name = "OverallResult")
        protected boolean overallResult;
        // Null when ConnectionStateItems is absent. In that case
        // getConnectionStateItems().getConnectionState() throws NullPointerException.
        @XmlElement(name = "ConnectionStateItems", required = true)
        protected RetusStateResponse.ConnectionStates.ConnectionStateItems connectionStateItems;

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
         * @return possible object is {@link RetusStateResponse.ConnectionStates.ConnectionStateItems
         * }
         */
        public RetusStateResponse.ConnectionStates.ConnectionStateItems getConnectionStateItems() {
            // The same nested object is returned each time, so changes made through it stay in
            // this response.
            return connectionStateItems;
        }

        /**
         * Sets the value of the connectionStateItems property.
         *
         * @param value allowed object is
         * {@link RetusStateResponse.ConnectionStates.ConnectionStateItems }
         */
        public void setConnectionStateItems(
                RetusStateResponse.ConnectionStates.ConnectionStateItems value) {
            this.connectionStateItems = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this
         * class.
         *
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="ConnectionState" type="ConnectionStateItem" maxOccurs="unbounded"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "connectionState"
        })
        public static class ConnectionStateItems {

            // There is no setter. JAXB fills this field directly, and callers add items through
            // the getter. The schema allows any number of entries, and items with the same Name
            // are kept as separate entries in document order.
            @XmlElement(name = "ConnectionState", required = true)
            protected List<ConnectionStateItem> connectionState;

            /**
             * Gets the value of the connectionState property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the connectionState property.
             *
             * <p>For example, to add a new item, do as follows:
             * <pre>
             *    getConnectionState().add(newItem);
             * </pre>
             *
             * <p>Objects of the following type(s) are allowed in the list
             * {@link ConnectionStateItem }
             */
            public List<ConnectionStateItem> getConnectionState() {
                // Lazy creation means the getter never returns null. An empty element or a freshly
                // built object yields an empty, modifiable list.
                if (connectionState == null) {
                    connectionState = new ArrayList<ConnectionStateItem>();
                }
                // The live list is returned, not a copy, so edits by callers change what gets
                // marshalled.
                return this.connectionState;
            }

        }

    }

}
