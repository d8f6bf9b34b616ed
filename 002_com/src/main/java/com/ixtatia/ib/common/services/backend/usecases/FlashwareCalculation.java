/*
 * Forwards a prebuilt flashware calculation request to the backend and exposes the finlog from the
 * response. The caller supplies the request data instead of having it built from fields. An
 * optional DAS request only feeds statistical metadata into the client data. Validation uses the
 * usecase carried by the request object itself, and no response hook is overridden.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.flashware.FlashwareCalculationDasRequest;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.FlashwareCalculationRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.FlashwareCalculationResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;

public class FlashwareCalculation extends BaseUsecaseDefaultImpl<FlashwareCalculationRequestData, FlashwareCalculationResponse>{

	private static final Usecase usecase = FlashwareCalculationRequestData.usecase;
	private final FlashwareCalculationRequestData requestData;
	private final FlashwareCalculationDasRequest dasRequest;
	
	public FlashwareCalculation(final FlashwareCalculationRequestData requestData, final FlashwareCalculationDasRequest dasRequest) {
		super(usecase);
		this.requestData = requestData;
		this.dasRequest = dasRequest;
	}
	
	@Override
	FlashwareCalculationRequestData createRequestData() {
		// Returns the constructor argument unchanged, so every call yields the same instance and a
		// null argument stays null.
		return requestData;
	}
	
	@Override
	void postProcessStatisticalMetadata(final RequestClientDataImpl clientData) {
		// The DAS request is optional; without it nothing is copied into the client data.
		if (dasRequest == null) {
			return;
		}
		DASRequestUtil.transferDasMetadata(dasRequest, clientData);
	}
	
	@Override
	void validateRequestData(final FlashwareCalculationRequestData requestData) throws BackendDataValidationException {
		// Keyed by requestData.getUsecase() rather than the static usecase field, so a request
		// object that carries another usecase is validated under that one.
		getRequestDataValidator().validateFlashwareCalculation(requestData.getUsecase(), requestData);
	}

	@Override
	FlashwareCalculationResponse sendRequest(final FlashwareCalculationRequestData requestData) throws IbBackendException {
		return getBackendBlService().flashwareCalculation(requestData);
	}
	
	public IFinLogData getFinlog() {
		return super.getResponse().getFinlog();
	}
}
