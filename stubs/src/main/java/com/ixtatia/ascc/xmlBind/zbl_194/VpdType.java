/* Replacement for the ASCC client library (served by no registry): XML data class VpdType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VpdType {

	private String content;
	private String vpdIdent;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVpdIdent() {
		return vpdIdent;
	}

	public void setVpdIdent(String vpdIdent) {
		this.vpdIdent = vpdIdent;
	}
}
