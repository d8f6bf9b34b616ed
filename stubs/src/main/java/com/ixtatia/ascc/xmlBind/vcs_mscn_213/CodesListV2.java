/* Replacement for the ASCC client library (served by no registry): XML data class CodesListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class CodesListV2 {

	private List<String> code;

	public List<String> getCode() {
		if (code == null) {
			code = new ArrayList<>();
		}
		return code;
	}
}
