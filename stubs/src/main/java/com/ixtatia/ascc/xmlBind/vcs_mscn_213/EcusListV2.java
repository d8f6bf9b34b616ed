/* Replacement for the ASCC client library (served by no registry): XML data class EcusListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcusListV2 {

	private List<EcuV2> ecu;

	public List<EcuV2> getEcu() {
		if (ecu == null) {
			ecu = new ArrayList<>();
		}
		return ecu;
	}
}
