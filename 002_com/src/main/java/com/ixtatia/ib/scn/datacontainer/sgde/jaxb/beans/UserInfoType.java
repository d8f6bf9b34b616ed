package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container/Container Info
 * 
 * 
 * <p>
 * Java class for UserInfoType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserInfoType", propOrder =
{ "name", "comment" })
public class UserInfoType
{

   // Both elements are optional: an absent element leaves its field null, and a null field is left
   // out when marshalling. propOrder writes Name before Comment.
   @XmlElement(name = "Name")
   protected String name;
   @XmlElement(name = "Comment")
   protected String comment;

   /**
    * Gets the value of the name property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getName()
   {
      return this.name;
   }

   /**
    * Sets the value of the name property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setName(String value)
   {
      this.name = value;
   }

   /**
    * Gets the value of the comment property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getComment()
   {
      return this.comment;
   }

   /**
    * Sets the value of the comment property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setComment(String value)
   {
      this.comment = value;
   }

}
