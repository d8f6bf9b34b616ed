/* Replacement for the ASCC client library (served by no registry): XML data class User, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class User {

	private OrganisationsList organisationIDs;
	private String userID;

	public OrganisationsList getOrganisationIDs() {
		return organisationIDs;
	}

	public void setOrganisationIDs(OrganisationsList organisationIDs) {
		this.organisationIDs = organisationIDs;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
