/*
 * Asks the backend for a result for one symptom. The request combines the symptom's identifier
 * with vehicle data and a snapshot. The constructor only stores its three inputs, the factory
 * builds the request data from them, and getSuss sends it. Both the request and the response pass
 * through without checks.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetSussRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetSussRequestData.Snapshot;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetSussRequestData.VehicleInfo;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetSussResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;

public class GetSuss
		extends BaseUsecaseDefaultImpl<GetSussRequestData, GetSussResponse> {
	
	private static final Usecase usecase = GetSussRequestData.usecase;
	private final CommonSymptom symptom;
	private final Snapshot snapshot;
	private final VehicleInfo vehicleInfo;
	
	public GetSuss(final CommonSymptom symptom, final Snapshot snapshot, final VehicleInfo vehicleInfo) {
		super(usecase);
		this.symptom = symptom;
		this.snapshot = snapshot;
		this.vehicleInfo = vehicleInfo;
	}
	
	@Override
	GetSussRequestData createRequestData() {
		// Only the symptom's identifier goes into the request, not the whole symptom. A null
		// symptom therefore throws a NullPointerException at the point the request data is built,
		// while vehicleInfo and snapshot are passed on exactly as they were given.
		return getRequestDataFactory().createGetSussRequestData(symptom.getIdentifier(), vehicleInfo, snapshot);
	}
	
	@Override
	void validateRequestData(final GetSussRequestData requestData) {
		// nothing to validate
	}
	
	@Override
	GetSussResponse sendRequest(final GetSussRequestData requestData) throws IbBackendException {
		return getBackendBlService().getSuss(requestData);
	}
	
	@Override
	void validateResponse(final GetSussResponse response) {
		// nothing to validate
	}
	
}
