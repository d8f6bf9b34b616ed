/*
 * Package-private base class that stores the software part number, fixed at construction, and
 * returns it to satisfy RedocSoftware.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

class BaseRedocSoftware implements RedocSoftware {

	private final String softwarePartnumber;
	
	BaseRedocSoftware(final String softwarePartnumber) {
		this.softwarePartnumber = softwarePartnumber;
	}

	@Override
	public String getSoftwarePartnumber() {
		return softwarePartnumber;
	}
}
