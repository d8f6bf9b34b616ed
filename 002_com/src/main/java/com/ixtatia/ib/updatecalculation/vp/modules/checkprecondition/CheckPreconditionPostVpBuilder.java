/*
 * Builds a CheckPreconditionPostVpContext from new VP and common service clients and the ECU that
 * the state machine manager reports as current.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class CheckPreconditionPostVpBuilder implements IBuilder<CheckPreconditionPostVpContext> {

	public CheckPreconditionPostVpBuilder() {
	}

	@Override
	public CheckPreconditionPostVpContext build() {
		VpServiceClient vpServiceClient = new VpServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		// The ECU is read on each call rather than cached, so each context holds whichever ECU was
		// current when it was built.
		IEcuBl ecuBl = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

		return new CheckPreconditionPostVpContext(ecuBl, vpServiceClient, commonServiceClient);
	}

}
