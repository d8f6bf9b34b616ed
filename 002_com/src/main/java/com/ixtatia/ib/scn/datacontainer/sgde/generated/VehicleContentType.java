package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VehicleContentType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VehicleContentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}CustomGroups" minOccurs="0"/>
 *         &lt;element ref="{}EcuRecords" minOccurs="0"/>
 *         &lt;element ref="{}Groups" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleContentType", propOrder = { "customGroups", "ecuRecords", "groups" })
public class VehicleContentType
{

    // The same three optional reference children as Structure, minus Vehicles. Each may be null,
    // and each holds ID-REF strings, not full records.
    @XmlElement(name = "CustomGroups")
    protected RefCustomGroupType customGroups;
    // RefEcuType here, although the same XML name EcuRecords binds to the full nested wrapper
    // under Content.
    @XmlElement(name = "EcuRecords")
    protected RefEcuType ecuRecords;
    // RefGroupType here, versus GroupType under Content.
    @XmlElement(name = "Groups")
    protected RefGroupType groups;

    /**
     * Gets the value of the customGroups property.
     * 
     * @return possible object is {@link RefCustomGroupType }
     */
    public RefCustomGroupType getCustomGroups()
    {
        return this.customGroups;
    }


    /**
     * Sets the value of the customGroups property.
     * 
     * @param value
     *            allowed object is {@link RefCustomGroupType }
     */
    public void setCustomGroups(final RefCustomGroupType value)
    {
        this.customGroups = value;
    }


    /**
     * Gets the value of the ecuRecords property.
     * 
     * @return possible object is {@link RefEcuType }
     */
    public RefEcuType getEcuRecords()
    {
        return this.ecuRecords;
    }


    /**
     * Sets the value of the ecuRecords property.
     * 
     * @param value
     *            allowed object is {@link RefEcuType }
     */
    public void setEcuRecords(final RefEcuType value)
    {
        this.ecuRecords = value;
    }


    /**
     * Gets the value of the groups property.
     * 
     * @return possible object is {@link RefGroupType }
     */
    public RefGroupType getGroups()
    {
        return this.groups;
    }


    /**
     * Sets the value of the groups property.
     * 
     * @param value
     *            allowed object is {@link RefGroupType }
     */
    public void setGroups(final RefGroupType value)
    {
        this.groups = value;
    }

}
