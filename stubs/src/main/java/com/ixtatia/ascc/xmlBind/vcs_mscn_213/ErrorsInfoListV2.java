/* Replacement for the ASCC client library (served by no registry): XML data class ErrorsInfoListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorsInfoListV2 {

	private List<ErrorInfoV2> errorInfo;

	public List<ErrorInfoV2> getErrorInfo() {
		if (errorInfo == null) {
			errorInfo = new ArrayList<>();
		}
		return errorInfo;
	}
}
