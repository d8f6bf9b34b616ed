package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlashwareSetType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FlashwareSetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Description" type="UserInfoType" minOccurs="0"/>
 *         &lt;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/>
 *         &lt;element name="CodingAfterFlashtRef" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="FlashwareRecords">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="FlashwareRecord" type="FlashwareRecordType" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareSetType", propOrder = { "description", "customGroups", "codingAfterFlashtRef", "flashwareRecords" })
public class FlashwareSetType {

	// With field access, JAXB uses these fields directly. Elements marshal in propOrder:
	// Description, CustomGroups, CodingAfterFlashtRef, FlashwareRecords. A null field leaves its
	// element out.
	@XmlElement(name = "Description")
	protected UserInfoType description;
	@XmlElement(name = "CustomGroups")
	protected RefCustomGroupType customGroups;
	@XmlElement(name = "CodingAfterFlashtRef")
	protected CodingAfterFlashtRef codingAfterFlashtRef;
	// required=true shapes the schema and validation only. A new instance holds null here until a
	// FlashwareRecords is set, and a null here leaves the element out on marshal.
	@XmlElement(name = "FlashwareRecords", required = true)
	protected FlashwareRecords flashwareRecords;
	// A plain String attribute, not marked @XmlID. JAXB therefore does not treat it as a target
	// for the @XmlIDREF fields in this package.
	@XmlAttribute(name = "ID", required = true)
	protected String id;

	/**
	 * Gets the value of the description property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UserInfoType }
	 *     
	 */
	public UserInfoType getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UserInfoType }
	 *     
	 */
	public void setDescription(UserInfoType value) {
		this.description = value;
	}

	/**
	 * Gets the value of the customGroups property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RefCustomGroupType }
	 *     
	 */
	public RefCustomGroupType getCustomGroups() {
		return customGroups;
	}

	/**
	 * Sets the value of the customGroups property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RefCustomGroupType }
	 *     
	 */
	public void setCustomGroups(RefCustomGroupType value) {
		this.customGroups = value;
	}

	/**
	 * Gets the value of the codingAfterFlashtRef property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link FlashwareSetType.CodingAfterFlashtRef }
	 *     
	 */
	public CodingAfterFlashtRef getCodingAfterFlashtRef() {
		return codingAfterFlashtRef;
	}

	/**
	 * Sets the value of the codingAfterFlashtRef property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link FlashwareSetType.CodingAfterFlashtRef }
	 *     
	 */
	public void setCodingAfterFlashtRef(CodingAfterFlashtRef value) {
		this.codingAfterFlashtRef = value;
	}

	/**
	 * Gets the value of the flashwareRecords property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link FlashwareSetType.FlashwareRecords }
	 *     
	 */
	public FlashwareRecords getFlashwareRecords() {
		return flashwareRecords;
	}

	/**
	 * Sets the value of the flashwareRecords property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link FlashwareSetType.FlashwareRecords }
	 *     
	 */
	public void setFlashwareRecords(FlashwareRecords value) {
		this.flashwareRecords = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getID() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setID(String value) {
		this.id = value;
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
	 *       &lt;attribute name="ID-REF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CodingAfterFlashtRef {

		/**
		 * Held as a raw string. Nothing in this class checks that it names an existing ID.
		 */
		@XmlAttribute(name = "ID-REF", required = true)
		protected String idref;

		/**
		 * Gets the value of the idref property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getIDREF() {
			return idref;
		}

		/**
		 * Sets the value of the idref property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setIDREF(String value) {
			this.idref = value;
		}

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
	 *       &lt;sequence>
	 *         &lt;element name="FlashwareRecord" type="FlashwareRecordType" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "flashwareRecord" })
	public static class FlashwareRecords {

		// There is no setter. JAXB and callers fill this list through getFlashwareRecord, and the
		// field stays null until that is first called.
		@XmlElement(name = "FlashwareRecord", required = true)
		protected List<FlashwareRecordType> flashwareRecord;

		/**
		 * Gets the value of the flashwareRecord property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the flashwareRecord property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getFlashwareRecord().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link FlashwareRecordType }
		 * 
		 * 
		 */
		public List<FlashwareRecordType> getFlashwareRecord() {
			// Lazy creation. A fresh object, or a FlashwareRecords element read without entries,
			// yields an empty list instead of null.
			if (flashwareRecord == null) {
				// Created once and kept, so every later call sees and changes the same list.
				flashwareRecord = new ArrayList<>();
			}
			// Returns the live list, which is not synchronized. Records added or removed through
			// it are exactly what gets marshalled.
			return flashwareRecord;
		}

	}

}
