/*
 * Builds a module context bound to whichever ECU the state machine manager reports as current at
 * build time, paired with newly created common and SCN service clients.
 */
package com.ixtatia.ib.scn.modules.getCvnForRedoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class GetCvnForRedocModuleContextBuilder implements IBuilder<GetCvnForRedocModuleContext>{

	@Override
	public GetCvnForRedocModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        // The ECU is captured once here, so a later change of the current ECU does not affect a
        // context already built.
        final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new GetCvnForRedocModuleContext(ecu, commonServiceClient, scnServiceClient);
	}

}
