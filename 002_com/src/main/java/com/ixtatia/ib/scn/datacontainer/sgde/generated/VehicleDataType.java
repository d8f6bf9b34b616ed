package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for VehicleDataType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VehicleDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Description" minOccurs="0"/>
 *         &lt;element ref="{}VIN" minOccurs="0"/>
 *         &lt;element ref="{}ProductionNumber" minOccurs="0"/>
 *         &lt;element ref="{}FiNASNumber" minOccurs="0"/>
 *         &lt;element ref="{}ModelRange" minOccurs="0"/>
 *         &lt;element ref="{}VehicleCodes" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "VehicleDataType",
        propOrder = { "description", "vin", "productionNumber", "fiNASNumber", "modelRange", "vehicleCodes" })
public class VehicleDataType
{

    // All six children are optional, so every getter in this class may return null after
    // unmarshalling.
    @XmlElement(name = "Description")
    protected UserInfoType description;
    // The Java field "vin" maps to the XML name "VIN", and propOrder must use the field name
    // "vin". Under field access the getter name getVIN has no effect on binding. No format or
    // length check is applied.
    @XmlElement(name = "VIN")
    protected String vin;
    @XmlElement(name = "ProductionNumber")
    protected String productionNumber;
    // propOrder must spell this field exactly as "fiNASNumber", including case, or the JAXB
    // context cannot be built.
    @XmlElement(name = "FiNASNumber")
    protected String fiNASNumber;
    @XmlElement(name = "ModelRange")
    protected String modelRange;
    // When VehicleCodes is present, its list must hold at least one entry for the output to meet
    // the schema.
    @XmlElement(name = "VehicleCodes")
    protected VehicleDataType.VehicleCodes vehicleCodes;

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link UserInfoType }
     */
    public UserInfoType getDescription()
    {
        return this.description;
    }


    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link UserInfoType }
     */
    public void setDescription(final UserInfoType value)
    {
        this.description = value;
    }


    /**
     * Gets the value of the vin property.
     * 
     * @return possible object is {@link String }
     */
    public String getVIN()
    {
        return this.vin;
    }


    /**
     * Sets the value of the vin property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setVIN(final String value)
    {
        this.vin = value;
    }


    /**
     * Gets the value of the productionNumber property.
     * 
     * @return possible object is {@link String }
     */
    public String getProductionNumber()
    {
        return this.productionNumber;
    }


    /**
     * Sets the value of the productionNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setProductionNumber(final String value)
    {
        this.productionNumber = value;
    }


    /**
     * Gets the value of the fiNASNumber property.
     * 
     * @return possible object is {@link String }
     */
    public String getFiNASNumber()
    {
        return this.fiNASNumber;
    }


    /**
     * Sets the value of the fiNASNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setFiNASNumber(final String value)
    {
        this.fiNASNumber = value;
    }


    /**
     * Gets the value of the modelRange property.
     * 
     * @return possible object is {@link String }
     */
    public String getModelRange()
    {
        return this.modelRange;
    }


    /**
     * Sets the value of the modelRange property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setModelRange(final String value)
    {
        this.modelRange = value;
    }


    /**
     * Gets the value of the vehicleCodes property.
     * 
     * @return possible object is {@link VehicleDataType.VehicleCodes }
     */
    public VehicleDataType.VehicleCodes getVehicleCodes()
    {
        return this.vehicleCodes;
    }


    /**
     * Sets the value of the vehicleCodes property.
     * 
     * @param value
     *            allowed object is {@link VehicleDataType.VehicleCodes }
     */
    public void setVehicleCodes(final VehicleDataType.VehicleCodes value)
    {
        this.vehicleCodes = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}VehicleCode" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "vehicleCode" })
    public static class VehicleCodes
    {

        // Each string becomes one VehicleCode element, written in list order. Duplicates are kept
        // as they are.
        @XmlElement(name = "VehicleCode", required = true)
        protected List<String> vehicleCode;

        /**
         * Gets the value of the vehicleCode property.
         * 
         * <p>This accessor method returns a reference to the live list,<br>
         * not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
         * object.<br>
         * This is why there is not a <CODE>set</CODE> method for the vehicleCode property.
         * 
         * <p>For example, to add a new item, do as follows:<br>
         * 
         * <pre>
         * getVehicleCode().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list<br>
         * {@link String}
         * 
         * 
         * @return the list of {@link String}
         */
        public List<String> getVehicleCode()
        {
            // Never returns null; an absent list becomes an empty one. An empty list writes no
            // VehicleCode elements, below the schema minimum.
            if (this.vehicleCode == null)
            {
                this.vehicleCode = new ArrayList<>();
            }
            return this.vehicleCode;
        }

    }

}
