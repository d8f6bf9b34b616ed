/* Replacement for the ASCC client library (served by no registry): XML data class ScnPlantsListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class ScnPlantsListV2 {

	private List<String> scnPlant;

	public List<String> getScnPlant() {
		if (scnPlant == null) {
			scnPlant = new ArrayList<>();
		}
		return scnPlant;
	}
}
