/* Replacement for the ASCC client library (served by no registry): XML data class RestrictionsList, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class RestrictionsList {

	private List<String> restriction;

	public List<String> getRestriction() {
		if (restriction == null) {
			restriction = new ArrayList<>();
		}
		return restriction;
	}
}
