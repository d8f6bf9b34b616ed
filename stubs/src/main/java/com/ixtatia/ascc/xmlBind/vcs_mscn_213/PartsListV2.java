/* Replacement for the ASCC client library (served by no registry): XML data class PartsListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class PartsListV2 {

	private List<PartV2> part;

	public List<PartV2> getPart() {
		if (part == null) {
			part = new ArrayList<>();
		}
		return part;
	}
}
