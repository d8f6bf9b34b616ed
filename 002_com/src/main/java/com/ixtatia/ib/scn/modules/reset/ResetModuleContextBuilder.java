/*
 * Builds a ResetModuleContext with new common and SCN service clients and a new ResetCbContext. It
 * takes the ECU from the state machine manager's current ECU at build time.
 */
package com.ixtatia.ib.scn.modules.reset;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ResetModuleContextBuilder implements IBuilder<ResetModuleContext> {
	@Override
	public ResetModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		ResetCbContext resetCbContext = new ResetCbContext();
		// The ECU is captured once, and the built context keeps it even if the current ECU changes
		// later.
		IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		return new ResetModuleContext(ecu, commonServiceClient, scnServiceClient, resetCbContext);
	}
}
