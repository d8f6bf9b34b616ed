package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container/Vehicles/Vehicle
 * 
 * 
 * <p>
 * Java class for VehicleDataType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleDataType", propOrder =
{ "description", "vin", "productionNumber", "fiNASNumber", "modelRange", "vehicleCodes" })
public class VehicleDataType
{

   // Every element here is optional, so each getter may return null. propOrder fixes the
   // marshalled order from Description through VehicleCodes.
   @XmlElement(name = "Description")
   protected UserInfoType description;
   // VIN and the number fields are kept as plain strings; no length or format check is done in
   // this class.
   @XmlElement(name = "VIN")
   protected String vin;
   @XmlElement(name = "ProductionNumber")
   protected String productionNumber;
   @XmlElement(name = "FiNASNumber")
   protected String fiNASNumber;
   @XmlElement(name = "ModelRange")
   protected String modelRange;
   // Null means there was no VehicleCodes element. A present element with no VehicleCode children
   // gives a non-null wrapper whose getter returns an empty list, so the two cases stay distinct.
   @XmlElement(name = "VehicleCodes")
   protected VehicleDataType.VehicleCodes vehicleCodes;

   /**
    * Gets the value of the description property.
    * 
    * @return possible object is {@link UserInfoType }
    * 
    */
   public UserInfoType getDescription()
   {
      return this.description;
   }

   /**
    * Sets the value of the description property.
    * 
    * @param value
    *           allowed object is {@link UserInfoType }
    * 
    */
   public void setDescription(UserInfoType value)
   {
      this.description = value;
   }

   /**
    * Gets the value of the vin property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getVIN()
   {
      return this.vin;
   }

   /**
    * Sets the value of the vin property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setVIN(String value)
   {
      this.vin = value;
   }

   /**
    * Gets the value of the productionNumber property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getProductionNumber()
   {
      return this.productionNumber;
   }

   /**
    * Sets the value of the productionNumber property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setProductionNumber(String value)
   {
      this.productionNumber = value;
   }

   /**
    * Gets the value of the fiNASNumber property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getFiNASNumber()
   {
      return this.fiNASNumber;
   }

   /**
    * Sets the value of the fiNASNumber property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setFiNASNumber(String value)
   {
      this.fiNASNumber = value;
   }

   /**
    * Gets the value of the modelRange property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getModelRange()
   {
      return this.modelRange;
   }

   /**
    * Sets the value of the modelRange property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setModelRange(String value)
   {
      this.modelRange = value;
   }

   /**
    * Gets the value of the vehicleCodes property.
    * 
    * @return possible object is {@link VehicleDataType.VehicleCodes }
    * 
    */
   public VehicleDataType.VehicleCodes getVehicleCodes()
   {
      return this.vehicleCodes;
   }

   /**
    * Sets the value of the vehicleCodes property.
    * 
    * @param value
    *           allowed object is {@link VehicleDataType.VehicleCodes }
    * 
    */
   public void setVehicleCodes(VehicleDataType.VehicleCodes value)
   {
      this.vehicleCodes = value;
   }

   /**
    * <p>
    * Java class for anonymous complex type holding the list of vehicle codes.
    * 
    * 
    */
   @XmlAccessorType(XmlAccessType.FIELD)
   @XmlType(name = "", propOrder =
   { "vehicleCode" })
   public static class VehicleCodes
   {

      // Codes keep document order, and duplicates are kept as separate entries. The field is null
      // until a VehicleCode is read or the getter is called.
      @XmlElement(name = "VehicleCode", required = true)
      protected List<String> vehicleCode;

      /**
       * Gets the value of the vehicleCode property.
       * <p>
       * This accessor method returns a reference to the live list, not a snapshot. Therefore any
       * modification you make to the returned list will be present inside the JAXB object. This is
       * why there is not a <CODE>set</CODE> method for the vehicleCode property.
       * <p>
       * For example, to add a new item, do as follows:
       * 
       * <pre>
       * getVehicleCode().add(newItem);
       * </pre>
       * <p>
       * Objects of the following type(s) are allowed in the list {@link String }
       * 
       * 
       */
      public List<String> getVehicleCode()
      {
         // Created on first access. The schema expects at least one VehicleCode whenever the
         // wrapper element is present.
         if (this.vehicleCode == null)
         {
            this.vehicleCode = new ArrayList<>();
         }
         return this.vehicleCode;
      }

   }

}
