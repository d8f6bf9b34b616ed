/* Replacement for the ASCC client library (served by no registry): XML data class DialogErrorDataType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_04;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class DialogErrorDataType {

	private String FCode;
	private List<ErrorInfoType> errorInfo;

	public String getFCode() {
		return FCode;
	}

	public List<ErrorInfoType> getErrorInfo() {
		if (errorInfo == null) {
			errorInfo = new ArrayList<>();
		}
		return errorInfo;
	}
}
