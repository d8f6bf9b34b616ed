package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Container/Signature
 * 
 * 
 * <p>
 * Java class for SignatureType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SignatureType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CodingSignature" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Signature" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *                   &lt;element name="CodingSetRef">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="CertificateRef">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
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
@XmlType(name = "SignatureType", propOrder =
{ "codingSignature" })
public class SignatureType
{

   // Set directly by JAXB through field access. It stays null until a CodingSignature is read or
   // getCodingSignature is called.
   @XmlElement(name = "CodingSignature", required = true)
   protected List<SignatureType.CodingSignature> codingSignature;

   /**
    * Gets the value of the codingSignature property.
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot. Therefore any
    * modification you make to the returned list will be present inside the JAXB object. This is why
    * there is not a <CODE>set</CODE> method for the codingSignature property.
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getCodingSignature().add(newItem);
    * </pre>
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link SignatureType.CodingSignature }
    * 
    * 
    */
   public List<SignatureType.CodingSignature> getCodingSignature()
   {
      // Created on first access so callers never see null. The schema expects at least one entry,
      // as minOccurs defaults to 1.
      if (this.codingSignature == null)
      {
         this.codingSignature = new ArrayList<>();
      }
      return this.codingSignature;
   }

   /**
    * <p>
    * Java class for anonymous complex type.
    * <p>
    * The following schema fragment specifies the expected content contained within this class.
    * 
    * <pre>
    * &lt;complexType>
    *   &lt;complexContent>
    *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
    *       &lt;sequence>
    *         &lt;element name="Signature" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
    *         &lt;element name="CodingSetRef">
    *           &lt;complexType>
    *             &lt;complexContent>
    *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
    *                 &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
    *               &lt;/restriction>
    *             &lt;/complexContent>
    *           &lt;/complexType>
    *         &lt;/element>
    *         &lt;element name="CertificateRef">
    *           &lt;complexType>
    *             &lt;complexContent>
    *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
    *                 &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
    *               &lt;/restriction>
    *             &lt;/complexContent>
    *           &lt;/complexType>
    *         &lt;/element>
    *       &lt;/sequence>
    *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
    *     &lt;/restriction>
    *   &lt;/complexContent>
    * &lt;/complexType>
    * </pre>
    * 
    * 
    */
   @XmlAccessorType(XmlAccessType.FIELD)
   @XmlType(name = "", propOrder =
   { "signature", "codingSetRef", "certificateRef" })
   public static class CodingSignature
   {

      // The element is read and written as hexBinary text, and HexBinaryAdapter converts it:
      // "0A1F" becomes the two bytes 10 and 31, and those bytes are written back as "0A1F". Text
      // of odd length or with non-hex characters cannot be parsed. propOrder fixes the marshalled
      // order as Signature, CodingSetRef, CertificateRef.
      @XmlElement(name = "Signature", required = true, type = String.class)
      @XmlJavaTypeAdapter(HexBinaryAdapter.class)
      protected byte[] signature;
      // Holds only the ID-REF string of the coding set; nothing in this class resolves it.
      @XmlElement(name = "CodingSetRef", required = true)
      protected SignatureType.CodingSignature.CodingSetRef codingSetRef;
      // Holds only the ID-REF string of the certificate; resolving it is left to the caller.
      @XmlElement(name = "CertificateRef", required = true)
      protected SignatureType.CodingSignature.CertificateRef certificateRef;
      // Mapped from an xs:ID attribute, so the schema requires it to be unique within the
      // document. The String itself is not checked here.
      @XmlAttribute(name = "ID", required = true)
      protected String id;

      /**
       * Gets the value of the signature property.
       * 
       * @return possible object is byte[]
       */
      public byte[] getSignature()
      {
         // Returns the stored array itself, not a copy, so changing its bytes changes this object.
         return this.signature;
      }

      /**
       * Sets the value of the signature property.
       * 
       * @param value
       *           allowed object is byte[]
       */
      public void setSignature(byte[] value)
      {
         // Keeps the passed array without copying it, so later changes made by the caller show up
         // here.
         this.signature = value;
      }

      /**
       * Gets the value of the codingSetRef property.
       * 
       * @return possible object is {@link SignatureType.CodingSignature.CodingSetRef }
       * 
       */
      public SignatureType.CodingSignature.CodingSetRef getCodingSetRef()
      {
         return this.codingSetRef;
      }

      /**
       * Sets the value of the codingSetRef property.
       * 
       * @param value
       *           allowed object is {@link SignatureType.CodingSignature.CodingSetRef }
       * 
       */
      public void setCodingSetRef(SignatureType.CodingSignature.CodingSetRef value)
      {
         this.codingSetRef = value;
      }

      /**
       * Gets the value of the certificateRef property.
       * 
       * @return possible object is {@link SignatureType.CodingSignature.CertificateRef }
       * 
       */
      public SignatureType.CodingSignature.CertificateRef getCertificateRef()
      {
         return this.certificateRef;
      }

      /**
       * Sets the value of the certificateRef property.
       * 
       * @param value
       *           allowed object is {@link SignatureType.CodingSignature.CertificateRef }
       * 
       */
      public void setCertificateRef(SignatureType.CodingSignature.CertificateRef value)
      {
         this.certificateRef = value;
      }

      /**
       * Gets the value of the id property.
       * 
       * @return possible object is {@link String }
       * 
       */
      public String getID()
      {
         return this.id;
      }

      /**
       * Sets the value of the id property.
       * 
       * @param value
       *           allowed object is {@link String }
       * 
       */
      public void setID(String value)
      {
         this.id = value;
      }

      /**
       * <p>
       * Java class for anonymous complex type.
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
      public static class CertificateRef
      {

         /**
          * Only the reference text is kept. Without XmlIDREF, JAXB does not bind it to the
          * certificate object.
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

      /**
       * <p>
       * Java class for anonymous complex type.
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
      public static class CodingSetRef
      {

         /**
          * Only the reference text is kept. Matching it to a coding set ID is up to the caller.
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

}
