package com.ixtatia.ib.vp.rds.service.catalogueresponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *       &lt;sequence>
 *         &lt;element name="CatalogueType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CatalogueId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="FileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "catalogueType", "catalogueId", "fileName", "timestamp" })
@XmlRootElement(name = "CatalogueStateResponse")
public class CatalogueStateResponse {

	// FIELD access binds these fields directly and JAXB ignores the getters and setters. propOrder
	// lists field names, so renaming a field means updating propOrder too.
	@XmlElement(name = "CatalogueType", required = true)
	private String catalogueType;
	// A primitive long, so an absent CatalogueId unmarshals as 0 and cannot be told apart from a
	// real 0.
	@XmlElement(name = "CatalogueId")
	private long catalogueId;
	// required is not checked on unmarshalling unless a schema is set; a missing FileName leaves
	// this null.
	@XmlElement(name = "FileName", required = true)
	private String fileName;
	// Same as CatalogueId: a missing Timestamp reads as 0.
	@XmlElement(name = "Timestamp")
	private long timestamp;

	/**
	 * Gets the value of the catalogueType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 * @see #setCatalogueType(String)
	 */
	public String getCatalogueType() {
		return catalogueType;
	}

	/**
	 * Sets the value of the catalogueType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 * @see #getCatalogueType()
	 */
	public void setCatalogueType(String value) {
		this.catalogueType = value;
	}

	/**
	 * Gets the value of the catalogueId property.
	 * 
	 */
	public long getCatalogueId() {
		return catalogueId;
	}

	/**
	 * Sets the value of the catalogueId property.
	 * 
	 * @param value
	 * 
	 * @see #getCatalogueId()
	 */
	public void setCatalogueId(long value) {
		this.catalogueId = value;
	}

	/**
	 * Gets the value of the fileName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 * @see #setFileName(String)
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the value of the fileName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 * @see #getFileName()
	 */
	public void setFileName(String value) {
		this.fileName = value;
	}

	/**
	 * Gets the value of the timestamp property.
	 * 
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 * 
	 * @see #getTimestamp()
	 */
	public void setTimestamp(long value) {
		this.timestamp = value;
	}

}
