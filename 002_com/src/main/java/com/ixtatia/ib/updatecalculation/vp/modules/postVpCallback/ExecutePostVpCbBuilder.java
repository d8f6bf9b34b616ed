/*
 * Builds an ExecutePostVpCbModuleContext from newly created VP and common service clients and the
 * state machine manager's current title, read once at build time.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class ExecutePostVpCbBuilder implements IBuilder<ExecutePostVpCbModuleContext> {

	@Override
	public ExecutePostVpCbModuleContext build() {
		VpServiceClient vpServiceClient = new VpServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

		return new ExecutePostVpCbModuleContext(title, vpServiceClient, commonServiceClient);
	}

}
