/*
 * Sends one backend request built from a vehicle number, a component address and a document
 * number, and exposes one value of the response.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase10RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase10Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Usecase: FBS4 UC10
 *
 */
public class Fbs4Usecase10
		extends
		BaseUsecaseDefaultImpl<Fbs4Usecase10RequestData, Fbs4Usecase10Response> {

	private static final Usecase usecase = Fbs4Usecase10RequestData.usecase;

	// Input attributes needed to create the request data.
	private final String fin;
	private final String adrComp;
	private final String dokNr;

	/**
	 * Creates a usecase.
	 * 
	 * @param fin            vehicle identification number
	 * @param adrComp        component address
	 * @param dokNr          doc number
	 */
	public Fbs4Usecase10(final String fin, final String adrComp, final String dokNr) {
		super(usecase);
		this.fin = fin;
		this.adrComp = adrComp;
		this.dokNr = dokNr;
	}

	@Override
	Fbs4Usecase10RequestData createRequestData() {
		// Arguments go in constructor order: fin, adrComp, dokNr.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase10RequestData(fin, adrComp, dokNr);
	}

	/**
	 * Declared public, so code outside the package can run this validation on its own request
	 * data, while the other hooks here stay package-private.
	 */
	@Override
	public void validateRequestData(final Fbs4Usecase10RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc10(usecase, requestData);
	}

	@Override
	Fbs4Usecase10Response sendRequest(final Fbs4Usecase10RequestData requestData)
			throws IbBackendException {
		// Only forwards to the backend service; nothing is copied into this class.
		return getBackendBlService().fbs4Usecase10Online(requestData);
	}
	
	public String getRespFzgDok() {
		// Read through getResponse() on each call rather than cached.
		return super.getResponse().getFzgDok();
	}

}
