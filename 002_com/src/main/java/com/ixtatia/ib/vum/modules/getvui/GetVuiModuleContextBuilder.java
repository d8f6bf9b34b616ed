/*
 * Wires a GetVuiModuleContext to newly created common, target state and VUM service clients, one
 * new set for each build call.
 */
package com.ixtatia.ib.vum.modules.getvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

/**
 * Builder for {@link GetVuiModuleContext}.<br>
 */
public class GetVuiModuleContextBuilder implements IBuilder<GetVuiModuleContext> {

	@Override
	public GetVuiModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		TsServiceClient tsServiceClient = new TsServiceClient();
		VumServiceClient vumServiceClient = new VumServiceClient();
		// Clients are passed in the order the package-private constructor expects: common, target
		// state, VUM.
		return new GetVuiModuleContext(commonServiceClient, tsServiceClient, vumServiceClient);
	}

}
