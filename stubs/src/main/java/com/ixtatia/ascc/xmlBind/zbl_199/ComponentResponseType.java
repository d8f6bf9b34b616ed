/* Replacement for the ASCC client library (served by no registry): XML data class ComponentResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ComponentResponseType {

	private String alias;
	private String context;
	private String id;

	public String getAlias() {
		return alias;
	}

	public String getContext() {
		return context;
	}

	public String getId() {
		return id;
	}
}
