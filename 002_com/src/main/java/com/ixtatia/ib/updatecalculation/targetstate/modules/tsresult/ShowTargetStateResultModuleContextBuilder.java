/*
 * Assembles a ShowTargetStateResultModuleContext from newly created service clients and the
 * initial master ECU, which is read through the common client.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.tsresult;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

/**
 * Builder class to create {@link ShowTargetStateResultModuleContext}.
 */
public class ShowTargetStateResultModuleContextBuilder implements IBuilder<ShowTargetStateResultModuleContext> {

	@Override
	public ShowTargetStateResultModuleContext build() {
		// Each build call creates its own client instances, and nothing is cached between calls.
		// The common client is created first because the master ECU is read from it before the
		// context is constructed.
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		IEcuBl initialMasterEcu = commonServiceClient.getInitialMasterEcu();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		TsServiceClient tsServiceClient = new TsServiceClient();
		return new ShowTargetStateResultModuleContext(initialMasterEcu, commonServiceClient, scnServiceClient,
				tsServiceClient);
	}
}
