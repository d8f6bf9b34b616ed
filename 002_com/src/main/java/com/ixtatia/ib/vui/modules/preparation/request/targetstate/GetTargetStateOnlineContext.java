/*
 * Supplies GetTargetStateOnline with the ASCC online service, reached through the common service
 * client, and with the VUI service client, which holds the prepared target-state request and can
 * receive the response. The constructor is package-private, so instances come from same-package
 * code such as GetTargetStateOnlineContextBuilder.
 */
package com.ixtatia.ib.vui.modules.preparation.request.targetstate;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetTargetStateOnlineContext {

	private final ICommonServiceClient commonServiceClient;

	private final IVuiServiceClient vuiServiceClient;

	GetTargetStateOnlineContext(ICommonServiceClient commonServiceClient,
			IVuiServiceClient vuiServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.vuiServiceClient = vuiServiceClient;
	}

	private IbAsccService getAsccService() {
		return commonServiceClient.getIbAsccService();
	}

	/**
	 * Resolves the ASCC service again on every call and passes the request straight to its online
	 * getTargetState. Validation of the result and error mapping are left to the caller.
	 */
	public Validated<GetTargetStateResponse> getTargetState(
			GetTargetStateRequest request) throws IbAsccException,
			IbAsccOnlineInitializationException {
		return getAsccService().getIbAscc().getOnline()
				.getTargetState(request);
	}

	public GetTargetStateRequest getTargetStateRequest() {
		return this.vuiServiceClient.getTargetStateRequest();
	}

	public void storeTargetstateResponse(GetTargetStateResponse response) {
		this.vuiServiceClient.setTargetStateResponse(response);
	}

}
