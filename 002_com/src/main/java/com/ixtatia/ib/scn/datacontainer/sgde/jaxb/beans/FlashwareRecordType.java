package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlashwareRecordType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FlashwareRecordType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Flashkey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Partnumber" type="PartNumberType" minOccurs="0"/>
 *         &lt;element name="Priority" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareRecordType", propOrder = { "flashkey", "partnumber", "priority" })
public class FlashwareRecordType {

	// With field access, JAXB reads and writes these fields directly and bypasses the setters. The
	// propOrder fixes the marshal order as Flashkey, Partnumber, Priority.
	@XmlElement(name = "Flashkey", required = true)
	protected String flashkey;
	// Optional. When null, the Partnumber element is left out of the output.
	@XmlElement(name = "Partnumber")
	protected PartNumberType partnumber;
	// The schema type positiveInteger means 1 or more. BigInteger holds values of any size, and
	// the setter does not range-check what it is given.
	@XmlElement(name = "Priority", required = true)
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger priority;

	/**
	 * Gets the value of the flashkey property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFlashkey() {
		return flashkey;
	}

	/**
	 * Sets the value of the flashkey property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFlashkey(String value) {
		this.flashkey = value;
	}

	/**
	 * Gets the value of the partnumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PartNumberType }
	 *     
	 */
	public PartNumberType getPartnumber() {
		return partnumber;
	}

	/**
	 * Sets the value of the partnumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link PartNumberType }
	 *     
	 */
	public void setPartnumber(PartNumberType value) {
		this.partnumber = value;
	}

	/**
	 * Gets the value of the priority property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getPriority() {
		return priority;
	}

	/**
	 * Sets the value of the priority property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setPriority(BigInteger value) {
		this.priority = value;
	}

}
