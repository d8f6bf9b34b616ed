/* Replacement for the ASCC client library (served by no registry): XML data class EtmRequestBodyType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EtmRequestBodyType {

	private String rootSubjectKeyIdentifier;

	public String getRootSubjectKeyIdentifier() {
		return rootSubjectKeyIdentifier;
	}

	public void setRootSubjectKeyIdentifier(String rootSubjectKeyIdentifier) {
		this.rootSubjectKeyIdentifier = rootSubjectKeyIdentifier;
	}
}
