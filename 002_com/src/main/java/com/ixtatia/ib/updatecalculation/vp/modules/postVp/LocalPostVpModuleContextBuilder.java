/*
 * Builds a LocalPostVpModuleContext from newly created VP, flash and common service clients,
 * taking the title from the state machine manager.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVp;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class LocalPostVpModuleContextBuilder implements IBuilder<LocalPostVpModuleContext> {

	@Override
	public LocalPostVpModuleContext build() {
		VpServiceClient vpServiceClient = new VpServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		// The title is read once here, so a later title change is not seen by the built context.
		String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

		return new LocalPostVpModuleContext(title, vpServiceClient, flashServiceClient, commonServiceClient);
	}

}
