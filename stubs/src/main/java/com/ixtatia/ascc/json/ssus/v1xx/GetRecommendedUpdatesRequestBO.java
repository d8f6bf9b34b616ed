/* Replacement for the ASCC client library (served by no registry): JSON data class GetRecommendedUpdatesRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.List;

public class GetRecommendedUpdatesRequestBO implements IServiceRequest {

	private Snapshot snapshot;
	private List<String> symptomIds;
	private VehicleInfo vehicleInfo;

	public void setSnapshot(Snapshot snapshot) {
		this.snapshot = snapshot;
	}

	public void setSymptomIds(List<String> symptomIds) {
		this.symptomIds = symptomIds;
	}

	public void setVehicleInfo(VehicleInfo vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	@Override
	public Class<GetRecommendedUpdatesResponseBO> getExpectedResponseType() {
		return GetRecommendedUpdatesResponseBO.class;
	}
}
