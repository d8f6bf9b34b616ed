package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container/VehicleContent
 * 
 * 
 * <p>
 * Java class for VehicleContentType complex type.
 * 
 * <pre>
 * &lt;complexType name="VehicleContentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/>
 *         &lt;element name="EcuRecords" type="RefEcuType" minOccurs="0"/>
 *         &lt;element name="Groups" type="RefGroupType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleContentType", propOrder =
{ "customGroups", "ecuRecords", "groups" })
public class VehicleContentType
{

   // All three elements have minOccurs 0, so each field is null when its element is absent, and a
   // null field is not written. On marshal they appear in the order CustomGroups, EcuRecords,
   // Groups.
   @XmlElement(name = "CustomGroups")
   protected RefCustomGroupType customGroups;
   @XmlElement(name = "EcuRecords")
   protected RefEcuType ecuRecords;
   // A present Groups element holds a RefGroupType, whose GroupRef list the schema expects to be
   // non-empty.
   @XmlElement(name = "Groups")
   protected RefGroupType groups;

   /**
    * Gets the value of the customGroups property.
    * 
    * @return possible object is {@link RefCustomGroupType }
    * 
    */
   public RefCustomGroupType getCustomGroups()
   {
      // Returns null when CustomGroups was absent, so callers check for null before use.
      return this.customGroups;
   }

   /**
    * Sets the value of the customGroups property.
    * 
    * @param value
    *           allowed object is {@link RefCustomGroupType }
    * 
    */
   public void setCustomGroups(RefCustomGroupType value)
   {
      this.customGroups = value;
   }

   /**
    * Gets the value of the ecuRecords property.
    * 
    * @return possible object is {@link RefEcuType }
    * 
    */
   public RefEcuType getEcuRecords()
   {
      return this.ecuRecords;
   }

   /**
    * Sets the value of the ecuRecords property.
    * 
    * @param value
    *           allowed object is {@link RefEcuType }
    * 
    */
   public void setEcuRecords(RefEcuType value)
   {
      this.ecuRecords = value;
   }

   /**
    * Gets the value of the groups property.
    * 
    * @return possible object is {@link RefGroupType }
    * 
    */
   public RefGroupType getGroups()
   {
      return this.groups;
   }

   /**
    * Sets the value of the groups property.
    * 
    * @param value
    *           allowed object is {@link RefGroupType }
    * 
    */
   public void setGroups(RefGroupType value)
   {
      this.groups = value;
   }

}
