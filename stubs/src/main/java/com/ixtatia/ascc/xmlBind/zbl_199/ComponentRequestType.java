/* Replacement for the ASCC client library (served by no registry): XML data class ComponentRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ComponentRequestType {

	private boolean additionalData;
	private String alias;
	private String context;
	private String id;

	public boolean isAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(boolean additionalData) {
		this.additionalData = additionalData;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
