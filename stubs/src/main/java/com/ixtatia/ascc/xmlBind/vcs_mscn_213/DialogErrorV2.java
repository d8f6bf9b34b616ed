/* Replacement for the ASCC client library (served by no registry): XML data class DialogErrorV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class DialogErrorV2 {

	private String FCode;
	private ErrorsInfoListV2 errorInfos;

	public String getFCode() {
		return FCode;
	}

	public ErrorsInfoListV2 getErrorInfos() {
		return errorInfos;
	}
}
