/*
 * Creates fresh common and SCN service clients, takes the current ECU from the state machine
 * manager, and builds a context bound to that ECU. Each build call makes new clients.
 */
package com.ixtatia.ib.scn.modules.checkDblCache;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CheckDblCacheModuleContextBuilder implements IBuilder<CheckDblCacheModuleContext> {
	@Override
	public CheckDblCacheModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();

		// The ECU is read once at build time, so a context built earlier keeps pointing at the
		// earlier ECU.
		final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		final CheckDblCacheModuleContext moduleContext = new CheckDblCacheModuleContext(ecu, commonServiceClient,
				scnServiceClient);
		return moduleContext;
	}
}
