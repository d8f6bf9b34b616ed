/* Replacement for the ASCC client library (served by no registry): XML data class EcusResponseListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcusResponseListV2 {

	private List<EcuResponseV2> ecu;

	public List<EcuResponseV2> getEcu() {
		if (ecu == null) {
			ecu = new ArrayList<>();
		}
		return ecu;
	}
}
