/* Replacement for the ASCC client library (served by no registry): XML data class ErrorsListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorsListV2 {

	private List<ErrorV2> error;

	public List<ErrorV2> getError() {
		if (error == null) {
			error = new ArrayList<>();
		}
		return error;
	}
}
