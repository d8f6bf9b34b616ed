/* Replacement for the ASCC client library (served by no registry): XML data class PaintType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class PaintType {

	private String additionalPaintInfo;
	private String code;
	private String productGroupIndication;
	private String usage;

	public String getAdditionalPaintInfo() {
		return additionalPaintInfo;
	}

	public void setAdditionalPaintInfo(String additionalPaintInfo) {
		this.additionalPaintInfo = additionalPaintInfo;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProductGroupIndication() {
		return productGroupIndication;
	}

	public void setProductGroupIndication(String productGroupIndication) {
		this.productGroupIndication = productGroupIndication;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}
}
