/*
 * Assembles a CbPreScnDiffModuleContext from newly created common and SCN service clients and a
 * new CbPreScnDiffContext.
 */
package com.ixtatia.ib.scn.modules.cbPreScnDiff;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CbPreScnDiffModuleContextBuilder implements IBuilder<CbPreScnDiffModuleContext> {
	
	@Override
	public CbPreScnDiffModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		
		final CbPreScnDiffContext cbPreScnDiffContext = new CbPreScnDiffContext();

		// The ECU is captured once, when build runs, and stored in a final field. The context
		// therefore keeps addressing this ECU even if the state machine later reports another one.
		final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		return new CbPreScnDiffModuleContext(ecu, commonServiceClient, scnServiceClient, cbPreScnDiffContext);
	}

}
