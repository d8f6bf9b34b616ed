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
 * Java class for GroupType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GroupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Group" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Description" type="UserInfoType" minOccurs="0"/>
 *                   &lt;element name="Content">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/>
 *                             &lt;element name="Groups" type="RefGroupType" minOccurs="0"/>
 *                             &lt;element name="EcuRecords" type="RefEcuType" minOccurs="0"/>
 *                             &lt;element name="Vehicles" type="RefVehicleType" minOccurs="0"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
@XmlType(name = "GroupType", propOrder = { "group" })
public class GroupType {

	// The schema needs at least one Group, but this list starts null and may stay empty. Nothing
	// here enforces the minimum.
	@XmlElement(name = "Group", required = true)
	protected List<Group> group;

	/**
	 * Gets the value of the group property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the group property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getGroup().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GroupType.Group }
	 * 
	 * 
	 */
	public List<Group> getGroup() {
		// Lazy creation means a GroupType that was never read or filled still returns an empty,
		// mutable list instead of null.
		if (group == null) {
			group = new ArrayList<>();
		}
		// This is the live list. Changes made by callers are what gets marshalled, in list order.
		return this.group;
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
	 *         &lt;element name="Description" type="UserInfoType" minOccurs="0"/>
	 *         &lt;element name="Content">
	 *           &lt;complexType>
	 *             &lt;complexContent>
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *                 &lt;sequence>
	 *                   &lt;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/>
	 *                   &lt;element name="Groups" type="RefGroupType" minOccurs="0"/>
	 *                   &lt;element name="EcuRecords" type="RefEcuType" minOccurs="0"/>
	 *                   &lt;element name="Vehicles" type="RefVehicleType" minOccurs="0"/>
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
	@XmlType(name = "", propOrder = { "description", "content" })
	public static class Group {

		// Optional. A null description leaves the Description element out when marshalling.
		@XmlElement(name = "Description")
		protected UserInfoType description;
		// Required by the schema, yet null on a new instance. Every child of Content is optional,
		// so an empty Content element is still valid.
		@XmlElement(name = "Content", required = true)
		protected Content content;
		// The group identifier is stored as a plain string, not an @XmlID. Group references
		// elsewhere point at it by string only.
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
		 * Gets the value of the content property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link GroupType.Group.Content }
		 *     
		 */
		public Content getContent() {
			return content;
		}

		/**
		 * Sets the value of the content property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link GroupType.Group.Content }
		 *     
		 */
		public void setContent(Content value) {
			this.content = value;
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
		 *       &lt;sequence>
		 *         &lt;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/>
		 *         &lt;element name="Groups" type="RefGroupType" minOccurs="0"/>
		 *         &lt;element name="EcuRecords" type="RefEcuType" minOccurs="0"/>
		 *         &lt;element name="Vehicles" type="RefVehicleType" minOccurs="0"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "customGroups", "groups", "ecuRecords", "vehicles" })
		public static class Content {

			// All four references are optional and marshal in the order CustomGroups, Groups,
			// EcuRecords, Vehicles. Null fields are omitted.
			@XmlElement(name = "CustomGroups")
			protected RefCustomGroupType customGroups;
			// Refers to other groups by string ID-REF, which lets groups nest without JAXB
			// resolving the links.
			@XmlElement(name = "Groups")
			protected RefGroupType groups;
			@XmlElement(name = "EcuRecords")
			protected RefEcuType ecuRecords;
			@XmlElement(name = "Vehicles")
			protected RefVehicleType vehicles;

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
			 * Gets the value of the groups property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link RefGroupType }
			 *     
			 */
			public RefGroupType getGroups() {
				return groups;
			}

			/**
			 * Sets the value of the groups property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link RefGroupType }
			 *     
			 */
			public void setGroups(RefGroupType value) {
				this.groups = value;
			}

			/**
			 * Gets the value of the ecuRecords property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link RefEcuType }
			 *     
			 */
			public RefEcuType getEcuRecords() {
				return ecuRecords;
			}

			/**
			 * Sets the value of the ecuRecords property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link RefEcuType }
			 *     
			 */
			public void setEcuRecords(RefEcuType value) {
				this.ecuRecords = value;
			}

			/**
			 * Gets the value of the vehicles property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link RefVehicleType }
			 *     
			 */
			public RefVehicleType getVehicles() {
				return vehicles;
			}

			/**
			 * Sets the value of the vehicles property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link RefVehicleType }
			 *     
			 */
			public void setVehicles(RefVehicleType value) {
				this.vehicles = value;
			}

		}

	}

}
