/* Replacement for the ASCC client library (served by no registry): XML data class PartV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class PartV2 {

	private boolean cvEqual;
	private String partNumber;
	private String scn;
	private String variant;
	private String vartab;
	private String vcdefVartab;

	public boolean isCvEqual() {
		return cvEqual;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getScn() {
		return scn;
	}

	public String getVariant() {
		return variant;
	}

	public String getVartab() {
		return vartab;
	}

	public String getVcdefVartab() {
		return vcdefVartab;
	}
}
