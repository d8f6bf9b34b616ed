/*
 * Immutable request value that extends ZblRequest and ties one VIN to one PartData, which holds
 * that part's serial number, object number and VPD ident.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

public class RedocVehiclePartsSerialNumberData extends ZblRequest {

	private final String vin;

	private final PartData partData;

	public RedocVehiclePartsSerialNumberData(String vin, PartData partData) {
		this.vin = vin;
		this.partData = partData;
	}

	public String getVin() {
		return vin;
	}

	public PartData getPartData() {
		return partData;
	}

	/**
	 * The nested PartData prints through its own toString, and a null part prints as null.
	 */
	@Override
	public String toString() {
		return "RedocVehiclePartsSerialNumberData [vin=" + vin + ", partData=" + partData + "]";
	}

}
