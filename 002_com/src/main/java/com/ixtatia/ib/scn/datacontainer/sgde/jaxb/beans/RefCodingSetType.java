package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RefCodingSetType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="RefCodingSetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CodingSet">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="REF-CodingSet" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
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
@XmlType(name = "RefCodingSetType", propOrder = { "codingSet" })
public class RefCodingSetType {

	// The schema requires exactly one CodingSet wrapper. It starts null until set.
	@XmlElement(name = "CodingSet", required = true)
	protected CodingSet codingSet;

	/**
	 * Gets the value of the codingSet property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RefCodingSetType.CodingSet }
	 *     
	 */
	public CodingSet getCodingSet() {
		return codingSet;
	}

	/**
	 * Sets the value of the codingSet property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RefCodingSetType.CodingSet }
	 *     
	 */
	public void setCodingSet(CodingSet value) {
		this.codingSet = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within
	 * this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="REF-CodingSet" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CodingSet {

		@XmlAttribute(name = "REF-CodingSet", required = true)
		@XmlIDREF
		@XmlSchemaType(name = "IDREF")
		protected Object refCodingSet;

		/**
		 * Gets the value of the refCodingSet property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link Object }
		 *     
		 */
		public Object getREFCodingSet() {
			return refCodingSet;
		}

		/**
		 * Sets the value of the refCodingSet property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link Object }
		 *     
		 */
		public void setREFCodingSet(Object value) {
			// Any Object is accepted here. Its type only matters when marshalling looks up its ID.
			this.refCodingSet = value;
		}

	}

}
