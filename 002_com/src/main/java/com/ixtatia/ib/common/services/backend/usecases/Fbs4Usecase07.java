/*
 * Sends one backend request built from a vehicle number, two serial numbers and a component
 * address, and exposes one value of the response.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase07RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase07Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Usecase: FBS4 UC07
 *
 */
public class Fbs4Usecase07
		extends
		BaseUsecaseDefaultImpl<Fbs4Usecase07RequestData, Fbs4Usecase07Response> {

	/**
	 * The descriptor is shared by the super constructor and the validator.
	 */
	private static final Usecase usecase = Fbs4Usecase07RequestData.usecase;

	// Input attributes needed to create the request data.
	private final String fin;
	private final String snrEzs;
	private final String snrComp;
	private final String adrComp;

	/**
	 * Creates a usecase.
	 * 
	 * @param fin            vehicle identification number
	 * @param snrEzs         EZS serial number
	 * @param snrComp        component serial number
	 * @param adrComp        component address
	 */
	public Fbs4Usecase07(final String fin, final String snrEzs, final String snrComp, final String adrComp) {
		super(usecase);
		this.fin = fin;
		this.snrEzs = snrEzs;
		this.snrComp = snrComp;
		this.adrComp = adrComp;
	}

	@Override
	Fbs4Usecase07RequestData createRequestData() {
		// The argument order fin, snrEzs, snrComp, adrComp matches the constructor; all four are
		// Strings, so swapping two would still compile.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase07RequestData(fin, snrEzs, snrComp, adrComp);
	}

	@Override
	void validateRequestData(final Fbs4Usecase07RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc07(usecase, requestData);
	}

	@Override
	Fbs4Usecase07Response sendRequest(final Fbs4Usecase07RequestData requestData)
			throws IbBackendException {
		// Only forwards to the backend service; this class keeps no copy of the result.
		return getBackendBlService().fbs4Usecase07Online(requestData);
	}
	
	/**
	 * Looked up through getResponse() on each call rather than stored in a field.
	 */
	public String getNeutComp() {
		return super.getResponse().getNeutComp();
	}

}
