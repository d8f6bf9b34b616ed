/* Replacement for the ASCC client library (served by no registry): XML data class SoftwareResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SoftwareResponseType {

	private String partNumber;
	private String priority;
	private String unit;
	private String value;
	private String version;
	private String zgs;

	public String getPartNumber() {
		return partNumber;
	}

	public String getPriority() {
		return priority;
	}

	public String getUnit() {
		return unit;
	}

	public String getValue() {
		return value;
	}

	public String getVersion() {
		return version;
	}

	public String getZgs() {
		return zgs;
	}
}
