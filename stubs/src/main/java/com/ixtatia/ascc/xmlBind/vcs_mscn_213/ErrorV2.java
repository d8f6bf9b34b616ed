/* Replacement for the ASCC client library (served by no registry): XML data class ErrorV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorV2 {

	private String code;
	private String detail;
	private DialogErrorV2 dialogError;
	private ServiceStateV2 serviceState;
	private String source;
	private String title;

	public String getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}

	public DialogErrorV2 getDialogError() {
		return dialogError;
	}

	public ServiceStateV2 getServiceState() {
		return serviceState;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}
}
