/*
 * Fetches Vui data from the backend using request data the caller supplies, which
 * createRequestData hands back unchanged. The request is not checked, getVui sends it, and the
 * response hook only writes the response to the debug log.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IVuiResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetVui
		extends BaseUsecaseDefaultImpl<IVuiRequestData, IVuiResponseData> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(GetVui.class);
	private static final Usecase usecase = IVuiRequestData.usecase;
	private final IVuiRequestData vuiRequestData;
	
	public GetVui(IVuiRequestData vuiRequestData) {
		super(usecase);
		this.vuiRequestData = vuiRequestData;
	}
	
	@Override
	IVuiRequestData createRequestData() {
		return vuiRequestData;
	}
	
	@Override
	void validateRequestData(IVuiRequestData requestData) {
		/* nothing to validate */
	}
	
	@Override
	IVuiResponseData sendRequest(IVuiRequestData requestData) throws IbBackendException {
		return getBackendBlService().getVui(requestData);
	}
	
	@Override
	void validateResponse(IVuiResponseData response) {
		// String concatenation turns a null response into the text "null" instead of throwing, so
		// this hook accepts every response.
		logger.debug("VUI response: " + response);
	}

}
