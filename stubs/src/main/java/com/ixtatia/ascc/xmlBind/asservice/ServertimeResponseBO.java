/* Replacement for the ASCC client library (served by no registry): XML data class ServertimeResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ServertimeResponseBO implements IServiceResponse {

	private XMLGregorianCalendar currentServertime;

	public XMLGregorianCalendar getCurrentServertime() {
		return currentServertime;
	}

	public void setCurrentServertime(XMLGregorianCalendar currentServertime) {
		this.currentServertime = currentServertime;
	}
}
