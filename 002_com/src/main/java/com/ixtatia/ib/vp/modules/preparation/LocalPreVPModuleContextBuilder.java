/*
 * Builds a LocalPreVpModuleContext with newly created VP, common and flash service clients, taking
 * the ECU the state machine currently points at.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

public class LocalPreVPModuleContextBuilder implements IBuilder<LocalPreVpModuleContext> {


	@Override
	public LocalPreVpModuleContext build() {

		final VpServiceClient vpServiceClient = new VpServiceClient();
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final FlashServiceClient flashServiceClient = new FlashServiceClient();
		// The current ECU is read once here, so the built context stays tied to whichever ECU was
		// current at build time.
		final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

		return new LocalPreVpModuleContext(ecu, vpServiceClient, flashServiceClient, commonServiceClient);
	}

}
