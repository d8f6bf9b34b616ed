/* Replacement for the ASCC client library (served by no registry): XML data class ImmobilizerCodeType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class ImmobilizerCodeType {

	private String code;
	private List<KeyIdentifierType> keyIdentifier;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<KeyIdentifierType> getKeyIdentifier() {
		if (keyIdentifier == null) {
			keyIdentifier = new ArrayList<>();
		}
		return keyIdentifier;
	}
}
