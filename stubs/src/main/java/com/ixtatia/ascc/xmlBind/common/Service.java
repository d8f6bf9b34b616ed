/* Replacement for the ASCC client library (served by no registry): XML data class Service, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class Service {

	private XMLGregorianCalendar dateTime;
	private Long duration;
	private String serviceID;
	private ResponseState serviceState;
	private String serviceVersion;

	public XMLGregorianCalendar getDateTime() {
		return dateTime;
	}

	public void setDateTime(XMLGregorianCalendar dateTime) {
		this.dateTime = dateTime;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public ResponseState getServiceState() {
		return serviceState;
	}

	public void setServiceState(ResponseState serviceState) {
		this.serviceState = serviceState;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}
}
