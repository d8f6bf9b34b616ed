/*
 * Assembles a CbPreWriteCsModuleContext from new common and SCN service clients and a new
 * CbPreWriteCsContext, wiring in the ECU that the state machine reports as current.
 */
package com.ixtatia.ib.scn.modules.cbPreWriteCs;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CbPreWriteCsModuleContextBuilder implements IBuilder<CbPreWriteCsModuleContext> {

	@Override
	public CbPreWriteCsModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();

		final CbPreWriteCsContext callbackContext = new CbPreWriteCsContext();

		// The ECU is fixed at build time: the context keeps it in a final field and never reads
		// the state machine again.
		final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		return new CbPreWriteCsModuleContext(ecu, commonServiceClient, scnServiceClient, callbackContext);
	}

}
