/*
 * Sends a request built from a fin and an enDisMwsAct value to the online backend and exposes the
 * enDisMws value of the reply. The request steps are overrides for BaseUsecaseDefaultImpl. No
 * extractResponseData is defined here, so getEnDisMws reads the value from the response held by
 * the base class each time it is called.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class Fbs4Usecase14
		extends BaseUsecaseDefaultImpl<BackendRequestData.Fbs4Usecase14RequestData, BackendResponseData.Fbs4Usecase14Response> {

	private static final Usecase usecase = BackendRequestData.Fbs4Usecase14RequestData.usecase;
	private final String      fin;
	private final String      enDisMwsAct;

	public Fbs4Usecase14(String fin, String enDisMwsAct) {
		super(usecase);
		this.fin = fin;
		this.enDisMwsAct = enDisMwsAct;
	}

	@Override
	BackendRequestData.Fbs4Usecase14RequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase14RequestData(fin,
				                                                                            enDisMwsAct);
	}

	@Override
    public void validateRequestData(BackendRequestData.Fbs4Usecase14RequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc14(usecase, requestData);
	}

	@Override
	BackendResponseData.Fbs4Usecase14Response sendRequest(BackendRequestData.Fbs4Usecase14RequestData requestData)
			throws IbBackendException {
		return getBackendBlService().fbs4Usecase14Online(requestData);
	}

	/**
	 * Reads through super.getResponse() instead of a field, so the result reflects whatever
	 * response the base class currently holds.
	 */
	public String getEnDisMws() {
		return super.getResponse().getEnDisMws();
	}
}
