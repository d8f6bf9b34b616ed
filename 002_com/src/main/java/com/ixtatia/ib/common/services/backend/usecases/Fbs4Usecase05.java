/*
 * Sends one backend request built from a vehicle number and an encrypted result string, and
 * exposes two values of the returned response.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase05RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase05Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Usecase: FBS4 UC05
 *
 */
public class Fbs4Usecase05
		extends
		BaseUsecaseDefaultImpl<Fbs4Usecase05RequestData, Fbs4Usecase05Response> {

	private static final Usecase usecase = Fbs4Usecase05RequestData.usecase;

	// Input attributes needed to create the request data.
	private final String fin;
	private final String resultGardataEnc;

	/**
	 * Creates a usecase.
	 * 
	 * @param fin
	 *            vehicle identification number
	 * @param resultGardataEnc
	 *            encrypted GA result data
	 */
	public Fbs4Usecase05(final String fin, final String resultGardataEnc) {
		super(usecase);
		this.fin = fin;
		this.resultGardataEnc = resultGardataEnc;
	}

	@Override
	Fbs4Usecase05RequestData createRequestData() {
		// Both inputs go to the factory unchanged; any checks happen later in validateFbs4uc05.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase05RequestData(fin, resultGardataEnc);
	}

	@Override
	void validateRequestData(final Fbs4Usecase05RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc05(usecase, requestData);
	}

	@Override
	Fbs4Usecase05Response sendRequest(final Fbs4Usecase05RequestData requestData)
			throws IbBackendException {
		return getBackendBlService().fbs4Usecase05Online(requestData);
	}

	/**
	 * Reads through the base class's getResponse() on every call instead of caching a field, so it
	 * reflects whatever response the base class currently holds.
	 */
	public String getResponseFin() {
		return super.getResponse().getFin();
	}
	
	/**
	 * Same lookup as getResponseFin; no value is stored in this class.
	 */
	public String getResultGardataDec() {
		return super.getResponse().getResultGardataDec();
	}
}
