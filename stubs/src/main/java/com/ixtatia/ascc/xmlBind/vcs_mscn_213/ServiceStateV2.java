/* Replacement for the ASCC client library (served by no registry): XML data class ServiceStateV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ServiceStateV2 {

	private String msg;
	private String msgCode;
	private String msgSource;

	public String getMsg() {
		return msg;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public String getMsgSource() {
		return msgSource;
	}
}
