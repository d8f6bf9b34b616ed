/*
 * Builds a GetVuiModuleContext around a newly created VuiServiceClient, so each build call gives
 * its context its own client instance.
 */
package com.ixtatia.ib.vui.modules.getvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class GetVuiModuleContextBuilder implements IBuilder<GetVuiModuleContext> {



	@Override
	public GetVuiModuleContext build() {
		
		VuiServiceClient vuiServiceClient = new VuiServiceClient();
		
		GetVuiModuleContext moduleContext = new GetVuiModuleContext(vuiServiceClient);
		
		return moduleContext;
		
	}

}
