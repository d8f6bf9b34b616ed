/* Replacement for the ASCC client library (served by no registry): XML data class SingleScnType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SingleScnType {

	private String partNumber;
	private String scn;
	private String vartab;
	private String vcdefVartab;

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getScn() {
		return scn;
	}

	public void setScn(String scn) {
		this.scn = scn;
	}

	public String getVartab() {
		return vartab;
	}

	public void setVartab(String vartab) {
		this.vartab = vartab;
	}

	public String getVcdefVartab() {
		return vcdefVartab;
	}

	public void setVcdefVartab(String vcdefVartab) {
		this.vcdefVartab = vcdefVartab;
	}
}
