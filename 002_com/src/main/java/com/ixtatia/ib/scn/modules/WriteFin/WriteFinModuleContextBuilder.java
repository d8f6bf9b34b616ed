/*
 * Builds a WriteFinModuleContext from new common and SCN service clients and a new
 * WriteFinContext. The ECU is taken once, at build time, as the state machine manager's current
 * ECU, and the context keeps that ECU for all later calls.
 */
package com.ixtatia.ib.scn.modules.WriteFin;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class WriteFinModuleContextBuilder implements IBuilder<WriteFinModuleContext> {

	@Override
	public WriteFinModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		final WriteFinContext context = new WriteFinContext();
		final IEcuBl ecu = commonServiceClient.
				getIbManager().
				getStatemachineManager().
				getCurrentEcu();
		return new WriteFinModuleContext(ecu, commonServiceClient, scnServiceClient, context);
	}

}
