/*
 * Creates the module context with newly constructed common, flash and VP service clients. The
 * context's title is the state machine's current title, read through the common client at build
 * time.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.loadshortcuttools;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class LoadShortcutToolsModuleContextBuilder implements IBuilder<LoadShortcutToolsModuleContext> {

	@Override
	public LoadShortcutToolsModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		VpServiceClient vpServiceClient = new VpServiceClient();
		
		// The title is copied once here, so later title changes in the state machine do not reach
		// an already built context.
		String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

		return new LoadShortcutToolsModuleContext(title, commonServiceClient, flashServiceClient, vpServiceClient);
	}
}
