/*
 * Connects GetVUIOnline to its services. VUI requests go to the ASCC online interface obtained
 * from the common service client, while the prepared request and the received response live in the
 * VUI service client. Both clients come in through a package-private constructor.
 */
package com.ixtatia.ib.vui.modules.preparation.request.vui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.GetVUIRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetVUIResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

/**
 * Context that holds data for online services via ASCC.
 * 
 * 
 */
public class GetVUIOnlineContext {

	private final ICommonServiceClient commonServiceClient;

	private final IVuiServiceClient vuiServiceClient;

	GetVUIOnlineContext(ICommonServiceClient commonServiceClient,
			IVuiServiceClient vuiServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.vuiServiceClient = vuiServiceClient;
	}

	/**
	 * Looks up the ASCC service on each call. Validation of the result and error mapping are left
	 * to the caller.
	 */
	public Validated<GetVUIResponse> getVUI(GetVUIRequest request)
			throws IbAsccException, IbAsccOnlineInitializationException {
		return getAsccService().getIbAscc().getOnline().getVUI(request);
	}

	public GetVUIRequest getVUIRequest() {
		return this.vuiServiceClient.getVUIRequest();
	}

	/**
	 * Only stores the response in the VUI service client; nothing in this class reads it back.
	 */
	public void storeVUIResponse(GetVUIResponse response) {
		this.vuiServiceClient.setVUIResponse(response);
	}

	private IbAsccService getAsccService() {
		return commonServiceClient.getIbAsccService();
	}

}
