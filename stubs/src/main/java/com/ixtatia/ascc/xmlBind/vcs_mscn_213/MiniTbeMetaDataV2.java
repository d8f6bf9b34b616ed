/* Replacement for the ASCC client library (served by no registry): XML data class MiniTbeMetaDataV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class MiniTbeMetaDataV2 {

	private String dokKenner;
	private String mtbeErw;
	private String mtbeSst;

	public String getDokKenner() {
		return dokKenner;
	}

	public String getMtbeErw() {
		return mtbeErw;
	}

	public String getMtbeSst() {
		return mtbeSst;
	}
}
