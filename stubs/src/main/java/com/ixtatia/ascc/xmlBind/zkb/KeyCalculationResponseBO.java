/* Replacement for the ASCC client library (served by no registry): XML data class KeyCalculationResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zkb;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class KeyCalculationResponseBO implements IServiceResponse {

	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
