/*
 * Requests a signature block from the backend for one ECU software item. The constructor only
 * stores its three strings, and the factory receives them unchanged in the order serial number,
 * part number, version. Neither the request nor the response is checked here, and the request is
 * sent through the backend service's getSisSignatureBlock.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetSisSignatureBlockRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetSisSignatureBlockResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetSisSignatureBlock
		extends BaseUsecaseDefaultImpl<GetSisSignatureBlockRequestData, GetSisSignatureBlockResponse> {
	
	private static final Usecase usecase = GetSisSignatureBlockRequestData.usecase;
	
	private final String ecuSerialNumber;
	private final String swPartnumber;
	private final String swVersion;
	
	/**
	 * Values are stored as given, with no null or format check. The validation hooks below also
	 * accept everything, so nothing in this class rejects blank or missing values.
	 */
	public GetSisSignatureBlock(final String ecuSerialNumber, final String swPartnumber, final String swVersion) {
		super(usecase);
		this.ecuSerialNumber = ecuSerialNumber;
		this.swPartnumber = swPartnumber;
		this.swVersion = swVersion;
	}
	
	@Override
	GetSisSignatureBlockRequestData createRequestData() {
		return getRequestDataFactory().createGetSisSignatureBlockRequestData(ecuSerialNumber, swPartnumber,
				swVersion);
	}
	
	@Override
	void validateRequestData(final GetSisSignatureBlockRequestData requestData) throws BackendDataValidationException {
		// nothing to validate
	}
	
	@Override
	GetSisSignatureBlockResponse sendRequest(final GetSisSignatureBlockRequestData requestData)
			throws IbBackendException {
		return getBackendBlService().getSisSignatureBlock(requestData);
	}
	
	@Override
	void validateResponse(final GetSisSignatureBlockResponse response) {
		// nothing to validate
	}
}
