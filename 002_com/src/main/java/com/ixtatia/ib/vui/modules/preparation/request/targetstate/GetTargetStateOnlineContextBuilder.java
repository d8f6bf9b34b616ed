/*
 * Creates a GetTargetStateOnlineContext from the common and VUI service clients given at
 * construction. Every build returns a new context, but all contexts from one builder share those
 * two client instances, so state held in the VUI client is seen through each of them.
 */
package com.ixtatia.ib.vui.modules.preparation.request.targetstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetTargetStateOnlineContextBuilder implements
		IBuilder<GetTargetStateOnlineContext> {

	private final ICommonServiceClient commonServiceClient;
	private final IVuiServiceClient vuiServiceClient;

	public GetTargetStateOnlineContextBuilder(
			ICommonServiceClient commonServiceClient,
			IVuiServiceClient vuiServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.vuiServiceClient = vuiServiceClient;
	}

	@Override
	public GetTargetStateOnlineContext build() {

		GetTargetStateOnlineContext moduleContext = new GetTargetStateOnlineContext(
				commonServiceClient, vuiServiceClient);

		return moduleContext;
	}

}
