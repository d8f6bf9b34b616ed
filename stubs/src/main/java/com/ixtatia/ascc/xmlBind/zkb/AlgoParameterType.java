/* Replacement for the ASCC client library (served by no registry): XML data class AlgoParameterType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zkb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class AlgoParameterType {

	private String accessType;
	private String seed;

	public String getAccessType() {
		return accessType;
	}

	public String getSeed() {
		return seed;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}
}
