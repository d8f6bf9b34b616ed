/* Replacement for the ASCC client library (served by no registry): XML data class EcuType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zkb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuType {

	private String diogenesName;
	private String ecuVariant;

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getEcuVariant() {
		return ecuVariant;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public void setEcuVariant(String ecuVariant) {
		this.ecuVariant = ecuVariant;
	}
}
