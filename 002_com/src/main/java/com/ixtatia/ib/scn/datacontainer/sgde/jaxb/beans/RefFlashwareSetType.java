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
 * Java class for RefFlashwareSetType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="RefFlashwareSetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FlashwareSet">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="REF-FlashwareSet" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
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
@XmlType(name = "RefFlashwareSetType", propOrder = { "flashwareSet" })
public class RefFlashwareSetType {

	// The schema requires exactly one FlashwareSet wrapper. It starts null until set.
	@XmlElement(name = "FlashwareSet", required = true)
	protected FlashwareSet flashwareSet;

	/**
	 * Gets the value of the flashwareSet property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RefFlashwareSetType.FlashwareSet }
	 *     
	 */
	public FlashwareSet getFlashwareSet() {
		return flashwareSet;
	}

	/**
	 * Sets the value of the flashwareSet property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RefFlashwareSetType.FlashwareSet }
	 *     
	 */
	public void setFlashwareSet(FlashwareSet value) {
		this.flashwareSet = value;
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
	 *       &lt;attribute name="REF-FlashwareSet" use="required" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class FlashwareSet {

		@XmlAttribute(name = "REF-FlashwareSet", required = true)
		@XmlIDREF
		@XmlSchemaType(name = "IDREF")
		protected Object refFlashwareSet;

		/**
		 * Gets the value of the refFlashwareSet property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link Object }
		 *     
		 */
		public Object getREFFlashwareSet() {
			return refFlashwareSet;
		}

		/**
		 * Sets the value of the refFlashwareSet property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link Object }
		 *     
		 */
		public void setREFFlashwareSet(Object value) {
			// Any Object is accepted here. Its type only matters when marshalling looks up its ID.
			this.refFlashwareSet = value;
		}

	}

}
