/*
 * Fetches the backend server's time as a use case that takes no input. The request data is an
 * empty instance made by the factory for this use case, and the validation hook deliberately
 * accepts it. Sending goes to the backend service's getServertime, and getServerTime then reads
 * the time from the response the base class holds.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetServertimeRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetServertimeResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import javax.xml.datatype.XMLGregorianCalendar;

public class GetServertime
		extends BaseUsecaseDefaultImpl<GetServertimeRequestData, GetServertimeResponse> {
	
	private static final Usecase usecase = GetServertimeRequestData.usecase;

	public GetServertime() {
		super(usecase);
	}

	@Override
	GetServertimeRequestData createRequestData() {
		return getRequestDataFactory().createEmptyRequestData(usecase);
	}

	@Override
	protected void validateRequestData(GetServertimeRequestData requestData) {
		// nothing to validate
	}

	@Override
	public GetServertimeResponse sendRequest(GetServertimeRequestData requestData) throws IbBackendException {
		return getBackendBlService().getServertime(requestData);
	}

	/**
	 * Reads the time from the response returned by the base class's getResponse(), so it depends
	 * on a request having been made through that class.
	 */
	public XMLGregorianCalendar getServerTime() {
		return super.getResponse().getServerTime();
	}
}
