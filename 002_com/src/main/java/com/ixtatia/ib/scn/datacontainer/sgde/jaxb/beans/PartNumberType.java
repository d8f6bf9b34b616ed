package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PartNumberType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PartNumberType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Partnumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SupplierId" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" minOccurs="0"/>
 *         &lt;element name="SupplierName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartNumberType", propOrder = { "partnumber", "version", "supplierId", "supplierName", "type" })
@XmlSeeAlso({ EcuIdentificationType.Partnumbers.Hardware.class })
public class PartNumberType {

	// Partnumber and Version are required by the schema and marshal first, in propOrder. Neither
	// is guarded against null. @XmlSeeAlso also brings EcuIdentificationType.Partnumbers.Hardware
	// into any context that loads this type.
	@XmlElement(name = "Partnumber", required = true)
	protected String partnumber;
	@XmlElement(name = "Version", required = true)
	protected String version;
	// xs:unsignedInt spans 0 to 4294967295, which exceeds int, so the value is held as a Long. The
	// setter accepts any Long without a range check, and null omits the element.
	@XmlElement(name = "SupplierId")
	@XmlSchemaType(name = "unsignedInt")
	protected Long supplierId;
	// Optional. A null value leaves the SupplierName element out.
	@XmlElement(name = "SupplierName")
	protected String supplierName;
	// Optional. A null value leaves the Type element out.
	@XmlElement(name = "Type")
	protected String type;

	/**
	 * Gets the value of the partnumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPartnumber() {
		return partnumber;
	}

	/**
	 * Sets the value of the partnumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPartnumber(String value) {
		this.partnumber = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the supplierId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getSupplierId() {
		return supplierId;
	}

	/**
	 * Sets the value of the supplierId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setSupplierId(Long value) {
		this.supplierId = value;
	}

	/**
	 * Gets the value of the supplierName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSupplierName() {
		return supplierName;
	}

	/**
	 * Sets the value of the supplierName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSupplierName(String value) {
		this.supplierName = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setType(String value) {
		this.type = value;
	}

}
