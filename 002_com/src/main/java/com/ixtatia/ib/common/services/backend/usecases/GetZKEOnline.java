/*
 * Requests ZKE data for a vehicle from the backend. The backend service's factory turns the four
 * constructor strings into request data, which validateGetZKE checks and getZKE sends after
 * logging it. The response then goes through the static format validator, which also receives the
 * vin, and is logged in full.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetZKERequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetZKEResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetZKEOnline
		extends BaseUsecaseDefaultImpl<GetZKERequestData, GetZKEResponse> {
	
	private static final Usecase usecase = GetZKERequestData.usecase;
	private static final IBProtocol logger = IBProtocol.getLogger(GetZKEOnline.class);
	
	private final String vin;
	private final String category;
	private final String skidForCebas;
	private final String optRootSkidForEtm;
	
	public GetZKEOnline(final String vin, final String category, final String skidForCebas,
			final String optRootSkidForEtm) {
		super(usecase);
		this.vin = vin;
		this.category = category;
		this.skidForCebas = skidForCebas;
		this.optRootSkidForEtm = optRootSkidForEtm;
	}
	
	@Override
	GetZKERequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createGetZKERequestData(vin, category, skidForCebas,
				optRootSkidForEtm);
	}
	
	@Override
	void validateRequestData(final GetZKERequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateGetZKE(usecase, requestData);
	}
	
	@Override
	GetZKEResponse sendRequest(final GetZKERequestData requestData) throws IbBackendException {
		// The request is logged before the call, so it stays in the log even when getZKE throws.
		logger.info("GetZKEOnline" + " request for " + requestData);
		return getBackendBlService().getZKE(requestData);
	}
	
	@Override
	void validateResponse(final GetZKEResponse response) throws BackendDataValidationException {
		BackendResponseFormatValidator.validateGetZKE(usecase, vin, response);
		// Reached only if the format check above returns normally, so a response that fails that
		// check by throwing is never logged.
		logger.info(response.toString());
	}
}
