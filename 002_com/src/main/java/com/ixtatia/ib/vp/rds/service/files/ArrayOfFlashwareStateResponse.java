package com.ixtatia.ib.vp.rds.service.files;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DownloadSpeed" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="Data">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="FlashwareStateResponse" maxOccurs="unbounded" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                             &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                             &lt;element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                             &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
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
@XmlType(name = "", propOrder = { "version", "downloadSpeed", "data" })
@XmlRootElement(name = "ArrayOfFlashwareStateResponse")
public class ArrayOfFlashwareStateResponse {

	// FIELD access binds fields directly, and propOrder names fields, so a renamed field needs a
	// matching propOrder change. Version, DownloadSpeed and Data are written in that order.
	@XmlElement(name = "Version", required = true)
	private String version;
	// A primitive long, so a missing DownloadSpeed unmarshals as 0, the same as a reported 0.
	@XmlElement(name = "DownloadSpeed")
	private long downloadSpeed;
	// Wrapper around the entries. If Data is absent from the input, getData returns null, not an
	// empty Data.
	@XmlElement(name = "Data", required = true)
	private Data data;

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 * @see #setVersion(String)
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 * @see #getVersion()
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the downloadSpeed property.
	 * 
	 */
	public long getDownloadSpeed() {
		return downloadSpeed;
	}

	/**
	 * Sets the value of the downloadSpeed property.
	 * 
	 * @param value
	 * 
	 * @see #getDownloadSpeed()
	 */
	public void setDownloadSpeed(long value) {
		this.downloadSpeed = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link Data }
	 * 
	 * @see #setData(Data)
	 */
	public Data getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is {@link Data }
	 * 
	 * @see #getData()
	 */
	public void setData(Data value) {
		// Replaces the whole wrapper, entry list included.
		this.data = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="FlashwareStateResponse" maxOccurs="unbounded" minOccurs="0">
	 *           &lt;complexType>
	 *             &lt;complexContent>
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *                 &lt;sequence>
	 *                   &lt;element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                   &lt;element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                   &lt;element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                   &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                   &lt;element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int"/>
	 *                   &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}int"/>
	 *                   &lt;element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                   &lt;element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
	 *                   &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                 &lt;/sequence>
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
	@XmlType(name = "", propOrder = { "flashwareStateResponse" })
	public static class Data {

		// Zero or more FlashwareStateResponse elements sit directly inside Data. The field stays
		// null until the getter first runs.
		@XmlElement(name = "FlashwareStateResponse")
		List<Data.FlashwareStateResponse> flashwareStateResponse;

		/**
		 * Gets the value of the flashwareStateResponse property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the flashwareStateResponse property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getFlashwareStateResponse().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link com.ixtatia.ib.vp.rds.service.files.ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse
		 * }
		 * 
		 * 
		 */
		public List<Data.FlashwareStateResponse> getFlashwareStateResponse() {
			// Created on demand, so the getter never returns null; zero entries and a freshly
			// built Data both give an empty list.
			if (flashwareStateResponse == null) {
				flashwareStateResponse = new ArrayList<Data.FlashwareStateResponse>();
			}
			// The same instance is returned on every later call.
			return this.flashwareStateResponse;
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content contained
		 * within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element name="Checksum" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *         &lt;element name="EstimateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *         &lt;element name="ErrorState" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *         &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *         &lt;element name="Progress" type="{http://www.w3.org/2001/XMLSchema}int"/>
		 *         &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}int"/>
		 *         &lt;element name="StateName" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *         &lt;element name="TotalSize" type="{http://www.w3.org/2001/XMLSchema}long"/>
		 *         &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "checksum", "estimateTime", "errorState", "filename", "progress", "state",
				"stateName", "totalSize", "url" })
		public static class FlashwareStateResponse {

			// These fields are package-private but still bound, since FIELD access ignores
			// visibility. Checksum is required but not nillable, so it has no xsi:nil form.
			@XmlElement(name = "Checksum", required = true)
			String checksum;
			// nillable: an element with xsi:nil="true" reads as null, and so does a missing one.
			@XmlElement(name = "EstimateTime", required = true, nillable = true)
			String estimateTime;
			// Nillable like EstimateTime; null when nil or absent.
			@XmlElement(name = "ErrorState", required = true, nillable = true)
			String errorState;
			// May be null, so callers using it as a file name have to check it first.
			@XmlElement(name = "Filename", required = true, nillable = true)
			String filename;
			// A primitive int, so a missing Progress reads as 0. The schema sets no range.
			@XmlElement(name = "Progress")
			int progress;
			// State and StateName arrive as separate elements; nothing here keeps them consistent.
			@XmlElement(name = "State")
			int state;
			@XmlElement(name = "StateName", required = true, nillable = true)
			String stateName;
			// A primitive long, so sizes beyond the int range fit. A missing TotalSize reads as 0.
			@XmlElement(name = "TotalSize")
			long totalSize;
			// Nillable like Filename; null when nil or absent.
			@XmlElement(name = "Url", required = true, nillable = true)
			String url;

			/**
			 * Gets the value of the checksum property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 * @see #setChecksum(String)
			 */
			public String getChecksum() {
				// Null only when Checksum was missing from the input, since it is not nillable.
				return checksum;
			}

			/**
			 * Sets the value of the checksum property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 * @see #getChecksum()
			 */
			public void setChecksum(String value) {
				// A null value leaves the element out on output even though it is required.
				this.checksum = value;
			}

			/**
			 * Gets the value of the estimateTime property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 * @see #setEstimateTime(String)
			 */
			public String getEstimateTime() {
				return estimateTime;
			}

			/**
			 * Sets the value of the estimateTime property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 * @see #getEstimateTime()
			 */
			public void setEstimateTime(String value) {
				// A null value is written as xsi:nil because the field is nillable.
				this.estimateTime = value;
			}

			/**
			 * Gets the value of the errorState property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 * @see #setErrorState(String)
			 */
			public String getErrorState() {
				return errorState;
			}

			/**
			 * Sets the value of the errorState property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 * @see #getErrorState()
			 */
			public void setErrorState(String value) {
				this.errorState = value;
			}

			/**
			 * Gets the value of the filename property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 * @see #setFilename(String)
			 */
			public String getFilename() {
				return filename;
			}

			/**
			 * Sets the value of the filename property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 * @see #getFilename()
			 */
			public void setFilename(String value) {
				this.filename = value;
			}

			/**
			 * Gets the value of the progress property.
			 * 
			 */
			public int getProgress() {
				return progress;
			}

			/**
			 * Sets the value of the progress property.
			 * 
			 * @param value
			 * 
			 * @see #getProgress()
			 */
			public void setProgress(int value) {
				// Any int is accepted; no bounds are checked.
				this.progress = value;
			}

			/**
			 * Gets the value of the state property.
			 * 
			 */
			public int getState() {
				return state;
			}

			/**
			 * Sets the value of the state property.
			 * 
			 * @param value
			 * 
			 * @see #getState()
			 */
			public void setState(int value) {
				// Any int is accepted; it is not checked against stateName.
				this.state = value;
			}

			/**
			 * Gets the value of the stateName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 * @see #setStateName(String)
			 */
			public String getStateName() {
				return stateName;
			}

			/**
			 * Sets the value of the stateName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 * @see #getStateName()
			 */
			public void setStateName(String value) {
				this.stateName = value;
			}

			/**
			 * Gets the value of the totalSize property.
			 * 
			 */
			public long getTotalSize() {
				return totalSize;
			}

			/**
			 * Sets the value of the totalSize property.
			 * 
			 * @param value
			 * 
			 * @see #getTotalSize()
			 */
			public void setTotalSize(long value) {
				// No check for negative values.
				this.totalSize = value;
			}

			/**
			 * Gets the value of the url property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 * @see #setUrl(String)
			 */
			public String getUrl() {
				return url;
			}

			/**
			 * Sets the value of the url property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 * @see #getUrl()
			 */
			public void setUrl(String value) {
				// A null value is written as xsi:nil.
				this.url = value;
			}

		}

	}

}
