/* Replacement for the ASCC client library (served by no registry): XML data class CebasResponseBodyType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CebasResponseBodyType {

	private String backendSubjectKeyIdentifier;
	private Boolean whitelist;
	private String zkPartNo;

	public String getBackendSubjectKeyIdentifier() {
		return backendSubjectKeyIdentifier;
	}

	public Boolean isWhitelist() {
		return whitelist;
	}

	public String getZkPartNo() {
		return zkPartNo;
	}
}
