/* Replacement for the ASCC client library (served by no registry): XML data class OrganisationsList, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class OrganisationsList {

	private List<String> organisationID;

	public List<String> getOrganisationID() {
		if (organisationID == null) {
			organisationID = new ArrayList<>();
		}
		return organisationID;
	}
}
