package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SignatureType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SignatureType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}CodingSignature" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType", propOrder = { "codingSignature" })
public class SignatureType
{

    // Entries are written in list order; the schema requires at least one CodingSignature.
    @XmlElement(name = "CodingSignature", required = true)
    protected List<SignatureType.CodingSignature> codingSignature;

    /**
     * Gets the value of the codingSignature property.
     * 
     * <p>This accessor method returns a reference to the live list,<br>
     * not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object.<br>
     * This is why there is not a <CODE>set</CODE> method for the codingSignature property.
     * 
     * <p>For example, to add a new item, do as follows:<br>
     * 
     * <pre>
     * getCodingSignature().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list<br>
     * {@link SignatureType.CodingSignature}
     * 
     * 
     * @return the list of {@link SignatureType.CodingSignature}
     * @see SignatureType.CodingSignature
     */
    public List<SignatureType.CodingSignature> getCodingSignature()
    {
        // Never returns null; an absent list becomes an empty one. Marshalling an empty list
        // writes no CodingSignature elements, below the schema minimum.
        if (this.codingSignature == null)
        {
            this.codingSignature = new ArrayList<>();
        }
        return this.codingSignature;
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
     *         &lt;element ref="{}Signature"/>
     *         &lt;element ref="{}CodingSetRef"/>
     *         &lt;element ref="{}CertificateRef"/>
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
    @XmlType(name = "", propOrder = { "signature", "codingSetRef", "certificateRef" })
    public static class CodingSignature
    {

        // HexBinaryAdapter stores the element as hex text and converts it to and from bytes. The
        // type = String.class attribute tells JAXB the XML side is text. For example, bytes 0x0A,
        // 0xFF are written as "0AFF", and reading "0AFF" gives back those two bytes.
        @XmlElement(name = "Signature", required = true, type = String.class)
        @XmlJavaTypeAdapter(HexBinaryAdapter.class)
        protected byte[] signature;
        // CodingSetRef and CertificateRef each wrap a single ID-REF string. Nothing here resolves
        // them to a CodingSet or CertificateType, so callers must look up the matching ID
        // themselves.
        @XmlElement(name = "CodingSetRef", required = true)
        protected SignatureType.CodingSignature.CodingSetRef codingSetRef;
        // A separate class from CodingSetRef even though the shape is identical, so the compiler
        // keeps the two references from being swapped.
        @XmlElement(name = "CertificateRef", required = true)
        protected SignatureType.CodingSignature.CertificateRef certificateRef;
        // A plain String without @XmlID; uniqueness and NCName form are checked only by schema
        // validation.
        @XmlAttribute(name = "ID", required = true)
        protected String id;

        /**
         * Gets the value of the signature property.
         * 
         * @return possible object is byte[]
         */
        public byte[] getSignature()
        {
            // Returns the stored array itself, not a copy. Writing into it alters the signature
            // that will be marshalled.
            return this.signature;
        }


        /**
         * Sets the value of the signature property.
         * 
         * @param value
         *            allowed object is byte[]
         */
        public void setSignature(final byte[] value)
        {
            // Keeps the caller's array without copying, so later changes the caller makes to it
            // show up here. Null omits the required Signature element on output.
            this.signature = value;
        }


        /**
         * Gets the value of the codingSetRef property.
         * 
         * @return possible object is {@link SignatureType.CodingSignature.CodingSetRef }
         */
        public SignatureType.CodingSignature.CodingSetRef getCodingSetRef()
        {
            return this.codingSetRef;
        }


        /**
         * Sets the value of the codingSetRef property.
         * 
         * @param value
         *            allowed object is {@link SignatureType.CodingSignature.CodingSetRef }
         */
        public void setCodingSetRef(final SignatureType.CodingSignature.CodingSetRef value)
        {
            this.codingSetRef = value;
        }


        /**
         * Gets the value of the certificateRef property.
         * 
         * @return possible object is {@link SignatureType.CodingSignature.CertificateRef }
         */
        public SignatureType.CodingSignature.CertificateRef getCertificateRef()
        {
            return this.certificateRef;
        }


        /**
         * Sets the value of the certificateRef property.
         * 
         * @param value
         *            allowed object is {@link SignatureType.CodingSignature.CertificateRef }
         */
        public void setCertificateRef(final SignatureType.CodingSignature.CertificateRef value)
        {
            this.certificateRef = value;
        }


        /**
         * Gets the value of the id property.
         * 
         * @return possible object is {@link String }
         */
        public String getID()
        {
            return this.id;
        }


        /**
         * Sets the value of the id property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setID(final String value)
        {
            this.id = value;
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
        public static class CertificateRef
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
        public static class CodingSetRef
        {

            /**
             * Same binding as CertificateRef.idref: the referenced ID is neither resolved nor
             * checked without schema validation.
             */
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

}
