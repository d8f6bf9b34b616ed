/* Replacement for the ASCC client library (served by no registry): XML data class Destination, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Destination {

	private String action;
	private RestrictionsList restrictions;
	private String service;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public RestrictionsList getRestrictions() {
		return restrictions;
	}

	public void setRestrictions(RestrictionsList restrictions) {
		this.restrictions = restrictions;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
