package com.ixtatia.ib.vp.xus.service.files;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DownloadSpeed" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="Data">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="FlashwareStateResponse" maxOccurs="unbounded" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                             &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                             &lt;element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                             &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "version", "downloadSpeed", "data" })
@XmlRootElement(name = "ArrayOfFlashwareStateResponse")
public class ArrayOfFlashwareStateResponse {

    // Element order on output follows propOrder, not field order. Any new field has to be added
    // there too, or the JAXB context fails to build.
    @XmlElement(name = "Version", required = true)
    private String version;
    // This is a primitive long, so a missing DownloadSpeed reads as 0 and cannot be told apart
    // from a reported speed of zero. Its unit is not fixed here.
    @XmlElement(name = "DownloadSpeed")
    private long   downloadSpeed;
    // Marked required, but unmarshalling does not enforce it without schema validation, so data
    // can be null when the Data element is absent.
    @XmlElement(name = "Data", required = true)
    private Data   data;

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVersion(final String value) {
        version = value;
    }

    /**
     * Gets the value of the downloadSpeed property.
     * 
     */
    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    /**
     * Sets the value of the downloadSpeed property.
     * 
     */
    public void setDownloadSpeed(final long value) {
        downloadSpeed = value;
    }

    /**
     * Gets the value of the data property.
     * 
     * @return possible object is {@link Data }
     * 
     */
    public Data getData() {
        // Callers must check for null before reaching the list, because only the list inside Data
        // is created lazily.
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *            allowed object is {@link Data }
     * 
     */
    public void setData(final Data value) {
        // This replaces the whole wrapper. A list obtained earlier from the old Data stays tied to
        // that old object.
        data = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="FlashwareStateResponse" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *                   &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *                   &lt;element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                   &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "flashwareStateResponse" })
    public static class Data {

        // Repeated FlashwareStateResponse elements map straight into this list, in document order.
        // With minOccurs 0, an empty Data element leaves it null. The field is package-private, so
        // classes in this package can reach it without the getter.
        @XmlElement(name = "FlashwareStateResponse")
        List<FlashwareStateResponse> flashwareStateResponse;

        /**
         * Gets the value of the flashwareStateResponse property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
         * flashwareStateResponse property.
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getFlashwareStateResponse().add(newItem);
         * </pre>
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Data.FlashwareStateResponse }
         * 
         * 
         */
        public List<FlashwareStateResponse> getFlashwareStateResponse() {
            // Lazy creation means the getter never returns null, whether the list was never
            // unmarshalled or Data was empty.
            if (flashwareStateResponse == null) {
                flashwareStateResponse = new ArrayList<FlashwareStateResponse>();
            }
            // The live list is returned, not a copy. Adding or removing items changes what this
            // object marshals, and concurrent use needs outside locking.
            return flashwareStateResponse;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int"/>
         *         &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}int"/>
         *         &lt;element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *         &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "checksum", "estimateTime", "errorState", "filename", "progress", "state", "stateName", "totalSize",
                "url" })
        public static class FlashwareStateResponse {

            // Checksum is required but not nillable, so a null checksum is left out on output
            // instead of being written with xsi:nil.
            @XmlElement(name = "Checksum", required = true)
            String  checksum;
            // nillable means a null value is written as an empty element with xsi:nil="true", and
            // such an element reads back as null.
            @XmlElement(name = "EstimateTime", required = true, nillable = true)
            String  estimateTime;
            @XmlElement(name = "ErrorState", required = true, nillable = true)
            String  errorState;
            // Filename may be null through xsi:nil, so callers must not assume every entry names a
            // file.
            @XmlElement(name = "Filename", required = true, nillable = true)
            String  filename;
            // This is a primitive int, so an absent Progress reads as 0. No range check is made
            // here, on read or in the setter.
            @XmlElement(name = "Progress")
            int     progress;
            // State and StateName are separate fields. Nothing in this class keeps the number and
            // its name consistent.
            @XmlElement(name = "State")
            int     state;
            @XmlElement(name = "StateName", required = true, nillable = true)
            String  stateName;
            // TotalSize is a long and defaults to 0 when absent, so zero may also mean the size
            // was not sent.
            @XmlElement(name = "TotalSize")
            long    totalSize;
            // Url may arrive as xsi:nil and then reads as null.
            @XmlElement(name = "Url", required = true, nillable = true)
            String  url;

            /**
             * Gets the value of the checksum property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getChecksum() {
                return checksum;
            }

            /**
             * Sets the value of the checksum property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setChecksum(final String value) {
                checksum = value;
            }

            /**
             * Gets the value of the estimateTime property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getEstimateTime() {
                // EstimateTime is kept as text, not a number. Any parsing into a duration is up to
                // the caller, and the value may be null.
                return estimateTime;
            }

            /**
             * Sets the value of the estimateTime property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setEstimateTime(final String value) {
                estimateTime = value;
            }

            /**
             * Gets the value of the errorState property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getErrorState() {
                // ErrorState is a free string and may be null via xsi:nil. No mapping to error
                // codes exists in this class.
                return errorState;
            }

            /**
             * Sets the value of the errorState property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setErrorState(final String value) {
                errorState = value;
            }

            /**
             * Gets the value of the filename property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getFilename() {
                return filename;
            }

            /**
             * Sets the value of the filename property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setFilename(final String value) {
                filename = value;
            }

            /**
             * Gets the value of the progress property.
             * 
             */
            public int getProgress() {
                return progress;
            }

            /**
             * Sets the value of the progress property.
             * 
             */
            public void setProgress(final int value) {
                // The value is stored as given, with no bounds check.
                progress = value;
            }

            /**
             * Gets the value of the state property.
             * 
             */
            public int getState() {
                return state;
            }

            /**
             * Sets the value of the state property.
             * 
             */
            public void setState(final int value) {
                // This setter does not update StateName, so both must be set to keep them in step.
                state = value;
            }

            /**
             * Gets the value of the stateName property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStateName() {
                return stateName;
            }

            /**
             * Sets the value of the stateName property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setStateName(final String value) {
                stateName = value;
            }

            /**
             * Gets the value of the totalSize property.
             * 
             */
            public long getTotalSize() {
                return totalSize;
            }

            /**
             * Sets the value of the totalSize property.
             * 
             */
            public void setTotalSize(final long value) {
                totalSize = value;
            }

            /**
             * Gets the value of the url property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getUrl() {
                return url;
            }

            /**
             * Sets the value of the url property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setUrl(final String value) {
                url = value;
            }

        }

    }

}
