/* Replacement for the ASCC client library (served by no registry): XML data class CebasRequestBodyType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CebasRequestBodyType {

	private String backendSubjectKeyIdentifier;

	public String getBackendSubjectKeyIdentifier() {
		return backendSubjectKeyIdentifier;
	}

	public void setBackendSubjectKeyIdentifier(String backendSubjectKeyIdentifier) {
		this.backendSubjectKeyIdentifier = backendSubjectKeyIdentifier;
	}
}
