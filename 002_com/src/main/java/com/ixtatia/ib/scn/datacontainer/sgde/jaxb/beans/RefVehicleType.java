package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container/References/Vehicle
 * 
 * 
 * <p>
 * Java class for RefVehicleType complex type.
 * 
 * <pre>
 * &lt;complexType name="RefVehicleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VehicleRef" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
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
@XmlType(name = "RefVehicleType", propOrder =
{ "vehicleRef" })
public class RefVehicleType
{

   // Set directly by JAXB through field access. It stays null until a VehicleRef is read or
   // getVehicleRef is called. The required flag is schema metadata only: a missing VehicleRef is
   // not rejected on unmarshal unless a schema is set on the unmarshaller.
   @XmlElement(name = "VehicleRef", required = true)
   protected List<RefVehicleType.VehicleRef> vehicleRef;

   /**
    * Gets the value of the vehicleRef property.
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot. Therefore any
    * modification you make to the returned list will be present inside the JAXB object. This is why
    * there is not a <CODE>set</CODE> method for the vehicleRef property.
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getVehicleRef().add(newItem);
    * </pre>
    * <p>
    * Objects of the following type(s) are allowed in the list {@link RefVehicleType.VehicleRef }
    * 
    * 
    */
   public List<RefVehicleType.VehicleRef> getVehicleRef()
   {
      // Created on first access so callers never get null. The schema's default minOccurs of 1
      // means at least one entry is expected before marshalling.
      if (this.vehicleRef == null)
      {
         this.vehicleRef = new ArrayList<>();
      }
      return this.vehicleRef;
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

      /**
       * Held as a plain String, not bound with XmlIDREF, so no lookup of the referenced vehicle ID
       * happens here. Matching it is left to the caller.
       */
      @XmlAttribute(name = "ID-REF", required = true)
      protected String idref;

      /**
       * Gets the value of the idref property.
       * 
       * @return possible object is {@link String }
       * 
       */
      public String getIDREF()
      {
         return this.idref;
      }

      /**
       * Sets the value of the idref property.
       * 
       * @param value
       *           allowed object is {@link String }
       * 
       */
      public void setIDREF(String value)
      {
         this.idref = value;
      }

   }

}
