/*
 * Request payload that pairs a vehicle identification number with the engine entries to update; it
 * extends ZblRequest, and its string form includes the parent's string under "super".
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;
import com.google.common.base.MoreObjects;

import java.util.List;

public class RedocEngineDataUpdateData extends ZblRequest {

	private final String vin;
	private final List<EngineData> engineData;

	public RedocEngineDataUpdateData(String vin, List<EngineData> engineDataList) {
		this.vin = vin;
		// The list reference is stored as passed in, so later changes the caller makes to that
		// list show through getEngineDataList.
		this.engineData = engineDataList;
	}

	public String getVin() {
		return vin;
	}

	public List<EngineData> getEngineDataList() {
		return engineData;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("super", super.toString()).add("vin", vin)
				.add("engineDataList", engineData).toString();
	}

}
