package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RefVehicleType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RefVehicleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}VehicleRef" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefVehicleType", propOrder = { "vehicleRef" })
public class RefVehicleType
{

    // Field access binds this field itself, so propOrder names the Java field "vehicleRef", not
    // the XML name "VehicleRef". Renaming the field without updating propOrder stops the JAXB
    // context from being created.
    @XmlElement(name = "VehicleRef", required = true)
    protected List<RefVehicleType.VehicleRef> vehicleRef;

    /**
     * Gets the value of the vehicleRef property.
     * 
     * <p>This accessor method returns a reference to the live list,<br>
     * not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object.<br>
     * This is why there is not a <CODE>set</CODE> method for the vehicleRef property.
     * 
     * <p>For example, to add a new item, do as follows:<br>
     * 
     * <pre>
     * getVehicleRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list<br>
     * {@link RefVehicleType.VehicleRef}
     * 
     * 
     * @return the list of {@link RefVehicleType.VehicleRef}
     * @see RefVehicleType.VehicleRef
     */
    public List<RefVehicleType.VehicleRef> getVehicleRef()
    {
        // This getter never returns null. Calling it on an object that had no list leaves an empty
        // one in place. An empty list marshals to no VehicleRef elements, although the schema
        // requires at least one.
        if (this.vehicleRef == null)
        {
            this.vehicleRef = new ArrayList<>();
        }
        return this.vehicleRef;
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
     *       &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VehicleRef
    {

        @XmlAttribute(name = "ID-REF", required = true)
        protected String idref;

        /**
         * Gets the value of the idref property.
         * 
         * @return possible object is {@link String }
         */
        public String getIDREF()
        {
            return this.idref;
        }


        /**
         * Sets the value of the idref property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setIDREF(final String value)
        {
            this.idref = value;
        }

    }

}
