/*
 * Builds a WriteCbSpecialScnServiceModuleContext from fresh common and SCN service clients and a
 * new WriteCbSpecialScnServiceContext. The ECU is fetched once, at build time, from the state
 * machine manager reached through the new common client, so the context must be built while the
 * intended ECU is current.
 */
package com.ixtatia.ib.scn.modules.WriteCbSpecialScnService;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class WriteCbSpecialScnServiceModuleContextBuilder implements IBuilder<WriteCbSpecialScnServiceModuleContext> {

	@Override
	public WriteCbSpecialScnServiceModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		final WriteCbSpecialScnServiceContext writeCbSpecialScnServiceContext = new WriteCbSpecialScnServiceContext();
		final IEcuBl ecu = commonServiceClient
				.getIbManager()
				.getStatemachineManager()
				.getCurrentEcu();
		return new WriteCbSpecialScnServiceModuleContext(ecu, commonServiceClient, scnServiceClient, writeCbSpecialScnServiceContext);
	}

}
