/*
 * Package-private root contract that exposes a software part number; the legacy and MBOS software
 * interfaces both extend it.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

interface RedocSoftware {

	String getSoftwarePartnumber();

}
