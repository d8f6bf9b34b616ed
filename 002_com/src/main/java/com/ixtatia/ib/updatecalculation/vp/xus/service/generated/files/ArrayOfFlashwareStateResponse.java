package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.files;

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
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="DownloadSpeed" type="{http://www.w3.org/2001/XMLSchema}long" default="0"/>
 *         <element name="Data">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="FlashwareStateResponse" maxOccurs="unbounded">
 *                     <complexType>
 *                       <complexContent>
 *                         <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           <sequence>
 *                             <element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *                             <element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *                             <element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *                             <element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *                             <element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
 *                             <element name="State" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
 *                             <element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             <element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long" default="0"/>
 *                             <element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                           </sequence>
 *                         </restriction>
 *                       </complexContent>
 *                     </complexType>
 *                   </element>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "version",
    "downloadSpeed",
    "data"
})
@XmlRootElement(name = "ArrayOfFlashwareStateResponse")
public class ArrayOfFlashwareStateResponse {

    // Field access: JAXB writes these fields directly and uses propOrder for output order.
    // propOrder names the fields, so a rename must be made in both places. required is only
    // enforced when the unmarshaller validates against a schema; without that, a missing Version
    // simply reads as null.
    @XmlElement(name = "Version", required = true)
    protected String version;
    // A primitive long: a missing DownloadSpeed reads as 0, the same as an explicit 0.
    @XmlElement(name = "DownloadSpeed")
    protected long downloadSpeed;
    // The per-file entries sit one level down, inside Data, not in this class. If the Data element
    // is missing, this field stays null, and getData().getFlashwareStateResponse() throws
    // NullPointerException. Check getData() for null first.
    @XmlElement(name = "Data", required = true)
    protected Data data;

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
    public void setDownloadSpeed(long value) {
        this.downloadSpeed = value;
    }

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link Data }
     *     
     */
    public Data getData() {
        // Unlike the list getter in Data, this getter does not create an object on demand. It
        // returns null when Data was absent.
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link Data }
     *     
     */
    public void setData(Data value) {
        this.data = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="FlashwareStateResponse" maxOccurs="unbounded">
     *           <complexType>
     *             <complexContent>
     *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 <sequence>
     *                   <element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
     *                   <element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
     *                   <element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
     *                   <element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
     *                   <element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
     *                   <element name="State" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
     *                   <element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   <element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long" default="0"/>
     *                   <element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                 </sequence>
     *               </restriction>
     *             </complexContent>
     *           </complexType>
     *         </element>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "flashwareStateResponse"
    })
    public static class Data {

        // Holds one entry per FlashwareStateResponse element, in document order. It stays null
        // until unmarshalling adds the first entry or the getter below runs. The schema asks for
        // at least one entry, but nothing here enforces that, so a Data element with no entries
        // gives an empty list.
        @XmlElement(name = "FlashwareStateResponse")
        protected List<FlashwareStateResponse> flashwareStateResponse;

        /**
         * Gets the value of the flashwareStateResponse property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the flashwareStateResponse property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFlashwareStateResponse().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FlashwareStateResponse }
         * 
         * 
         */
        public List<FlashwareStateResponse> getFlashwareStateResponse() {
            // Created on first access, so this getter never returns null. An empty list marshals
            // the same as a null one: no entry elements at all.
            if (flashwareStateResponse == null) {
                flashwareStateResponse = new ArrayList<>();
            }
            // Returns the live ArrayList, not a copy. Adding or removing entries changes what is
            // marshalled, and the list is not synchronized.
            return this.flashwareStateResponse;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>{@code
         * <complexType>
         *   <complexContent>
         *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       <sequence>
         *         <element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
         *         <element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
         *         <element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
         *         <element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
         *         <element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
         *         <element name="State" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
         *         <element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         <element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long" default="0"/>
         *         <element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *       </sequence>
         *     </restriction>
         *   </complexContent>
         * </complexType>
         * }</pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "checksum",
            "estimateTime",
            "errorState",
            "filename",
            "progress",
            "state",
            "stateName",
            "totalSize",
            "url"
        })
        public static class FlashwareStateResponse {

            // Required but not nillable. When marshalled with a null value, the Checksum element
            // is left out. The nillable fields below are instead written as empty elements marked
            // xsi:nil.
            @XmlElement(name = "Checksum", required = true)
            protected String checksum;
            // Nillable: an element marked xsi:nil and a missing element both read as null. Code
            // that reads these strings has to allow for null.
            @XmlElement(name = "EstimateTime", required = true, nillable = true)
            protected String estimateTime;
            // Also nillable, so it may be null. Its value is kept as the raw string received.
            @XmlElement(name = "ErrorState", required = true, nillable = true)
            protected String errorState;
            // Nillable. A null Filename is written as an xsi:nil element, not left out.
            @XmlElement(name = "Filename", required = true, nillable = true)
            protected String filename;
            // A primitive int, so a missing Progress reads as 0. No range is checked here, so any
            // int value is accepted as is.
            @XmlElement(name = "Progress")
            protected int progress;
            // State is a primitive int and reads as 0 when missing. StateName is a separate
            // element, and nothing in this class keeps the two consistent.
            @XmlElement(name = "State")
            protected int state;
            // Nillable, so StateName may be null even when State is set.
            @XmlElement(name = "StateName", required = true, nillable = true)
            protected String stateName;
            // A primitive long, so a missing TotalSize reads as 0. A value of 0 therefore does not
            // prove the file is empty.
            @XmlElement(name = "TotalSize")
            protected long totalSize;
            // Nillable: Url may be null. A null Url is written as an xsi:nil element.
            @XmlElement(name = "Url", required = true, nillable = true)
            protected String url;

            /**
             * Gets the value of the checksum property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getChecksum() {
                return checksum;
            }

            /**
             * Sets the value of the checksum property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setChecksum(String value) {
                this.checksum = value;
            }

            /**
             * Gets the value of the estimateTime property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getEstimateTime() {
                return estimateTime;
            }

            /**
             * Sets the value of the estimateTime property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setEstimateTime(String value) {
                this.estimateTime = value;
            }

            /**
             * Gets the value of the errorState property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getErrorState() {
                return errorState;
            }

            /**
             * Sets the value of the errorState property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setErrorState(String value) {
                this.errorState = value;
            }

            /**
             * Gets the value of the filename property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFilename() {
                return filename;
            }

            /**
             * Sets the value of the filename property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFilename(String value) {
                this.filename = value;
            }

            /**
             * Gets the value of the progress property.
             * 
             */
            public int getProgress() {
                // Returns 0 both for an explicit 0 and for a missing Progress element.
                return progress;
            }

            /**
             * Sets the value of the progress property.
             * 
             */
            public void setProgress(int value) {
                this.progress = value;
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
            public void setState(int value) {
                this.state = value;
            }

            /**
             * Gets the value of the stateName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStateName() {
                return stateName;
            }

            /**
             * Sets the value of the stateName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStateName(String value) {
                this.stateName = value;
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
            public void setTotalSize(long value) {
                this.totalSize = value;
            }

            /**
             * Gets the value of the url property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getUrl() {
                // May return null, because the element is nillable.
                return url;
            }

            /**
             * Sets the value of the url property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setUrl(String value) {
                this.url = value;
            }

        }

    }

}
