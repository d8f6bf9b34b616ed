/* Replacement for the ASCC client library (served by no registry): XML data class GetSysActImportResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_04;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class GetSysActImportResponseType {

	private DialogErrorDataType dialogError;

	public DialogErrorDataType getDialogError() {
		return dialogError;
	}
}
