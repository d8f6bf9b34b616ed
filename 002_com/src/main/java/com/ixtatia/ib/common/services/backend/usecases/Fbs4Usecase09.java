/*
 * Sends one backend request built from a vehicle number and a diagnosis number, and exposes one
 * value of the response.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase09RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase09Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Usecase: FBS4 UC09
 *
 */
public class Fbs4Usecase09
		extends
		BaseUsecaseDefaultImpl<Fbs4Usecase09RequestData, Fbs4Usecase09Response> {

	private static final Usecase usecase = Fbs4Usecase09RequestData.usecase;

	// Input attributes needed to create the request data.
	private final String fin;
	private final String diagNr;

	/**
	 * Creates a usecase.
	 * 
	 * @param fin            vehicle identification number
	 * @param diagNr         diagnosis number
	 */
	public Fbs4Usecase09(final String fin, final String diagNr) {
		super(usecase);
		this.fin = fin;
		this.diagNr = diagNr;
	}

	@Override
	Fbs4Usecase09RequestData createRequestData() {
		// Inputs pass to the factory in constructor order, fin first.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase09RequestData(fin, diagNr);
	}

	@Override
	void validateRequestData(final Fbs4Usecase09RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc09(usecase, requestData);
	}

	@Override
	Fbs4Usecase09Response sendRequest(final Fbs4Usecase09RequestData requestData)
			throws IbBackendException {
		// Only forwards to the backend service; this class keeps no copy of the result.
		return getBackendBlService().fbs4Usecase09Online(requestData);
	}
	
	/**
	 * Read through getResponse() on each call; the name adds a "Resp" prefix to the response
	 * getter getFzgDiag.
	 */
	public String getRespFzgDiag() {
		return super.getResponse().getFzgDiag();
	}
}
