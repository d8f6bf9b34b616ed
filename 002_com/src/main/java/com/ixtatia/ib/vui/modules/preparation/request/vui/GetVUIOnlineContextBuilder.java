/*
 * Creates a GetVUIOnlineContext with a new CommonServiceClient and a new VuiServiceClient on every
 * build call, so separate builds share no client instances.
 */
package com.ixtatia.ib.vui.modules.preparation.request.vui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class GetVUIOnlineContextBuilder implements
		IBuilder<GetVUIOnlineContext> {

	@Override
	public GetVUIOnlineContext build() {

		CommonServiceClient commonServiceClient = new CommonServiceClient();
		
		IVuiServiceClient vuiServiceClient = new VuiServiceClient();

		GetVUIOnlineContext moduleContext = new GetVUIOnlineContext(
				commonServiceClient, vuiServiceClient);

		return moduleContext;
	}

}
