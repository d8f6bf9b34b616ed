/*
 * Immutable triple of serial number, object number and VPD ident for one part. It does not extend
 * CommonRedocData and carries no diogenes name.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public class PartData {

	private final String serialNumber;

	private final String objectNumber;

	private final String vpdIdent;

	public PartData(String serialNumber, String objectNumber, String vpdIdent) {
		this.serialNumber = serialNumber;
		this.objectNumber = objectNumber;
		this.vpdIdent = vpdIdent;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getObjectNumber() {
		return objectNumber;
	}

	public String getVpdIdent() {
		return vpdIdent;
	}

	/**
	 * This output appears nested inside RedocVehiclePartsSerialNumberData.toString.
	 */
	@Override
	public String toString() {
		return "PartData [serialNumber=" + serialNumber + ", objectNumber=" + objectNumber + ", vpdIdent=" + vpdIdent
				+ "]";
	}
}
