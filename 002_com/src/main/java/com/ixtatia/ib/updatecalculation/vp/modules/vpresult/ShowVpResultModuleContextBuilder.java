/*
 * Assembles a ShowVpResultModuleContext from newly created service clients, taking its ECU from
 * the state machine's current ECU at the moment build is called.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class ShowVpResultModuleContextBuilder implements IBuilder<ShowVpResultModuleContext>{

	@Override
	public ShowVpResultModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		// The ECU is captured once here. A context built earlier keeps reporting the ECU that was
		// current at its build time, even after the state machine has moved on.
		final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		final VpServiceClient vpServiceClient = new VpServiceClient();
		final TsServiceClient tsServiceClient = new TsServiceClient();
		return new ShowVpResultModuleContext(ecu, commonServiceClient,
			scnServiceClient, vpServiceClient, tsServiceClient);
	}

}
