/*
 * Sends one backend request built from a vehicle number and the EnDisKids mask and act strings,
 * and exposes the EnDisKids value of the response.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase08RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase08Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Usecase: FBS4 UC08
 *
 */
public class Fbs4Usecase08
		extends
		BaseUsecaseDefaultImpl<Fbs4Usecase08RequestData, Fbs4Usecase08Response> {

	private static final Usecase usecase = Fbs4Usecase08RequestData.usecase;

	// Input attributes needed to create the request data.
	private final String fin;
	private final String enDisKidsMask;
	private final String enDisKidsAct;

	/**
	 * Creates a usecase.
	 * 
	 * @param fin            vehicle identification number
	 * @param enDisKidsMask  EnDisKids Mask
	 * @param enDisKidsAct   EnDisKids Act
	 */
	public Fbs4Usecase08(final String fin, final String enDisKidsMask, final String enDisKidsAct) {
		super(usecase);
		this.fin = fin;
		this.enDisKidsMask = enDisKidsMask;
		this.enDisKidsAct = enDisKidsAct;
	}

	@Override
	Fbs4Usecase08RequestData createRequestData() {
		// Takes the same three inputs as Fbs4Usecase04, but this class has no checksum, file save
		// or file load.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase08RequestData(fin, enDisKidsMask, enDisKidsAct);
	}

	@Override
	void validateRequestData(final Fbs4Usecase08RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc08(usecase, requestData);
	}

	@Override
	Fbs4Usecase08Response sendRequest(final Fbs4Usecase08RequestData requestData)
			throws IbBackendException {
		// Online only; the response goes back to the base class unchanged.
		return getBackendBlService().fbs4Usecase08Online(requestData);
	}
	
	/**
	 * Read through getResponse() on each call, unlike Fbs4Usecase04, which copies the value into a
	 * field.
	 */
	public String getEnDisKids() {
		return super.getResponse().getEnDisKids();
	}

}
