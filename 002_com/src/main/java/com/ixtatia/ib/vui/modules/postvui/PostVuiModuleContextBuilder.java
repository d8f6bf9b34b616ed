/*
 * Builds a PostVuiModuleContext wired to newly constructed concrete service clients for VUI,
 * flash, SCN and common services. Each build call creates its own set of clients, so contexts from
 * separate calls share no client instances.
 */
package com.ixtatia.ib.vui.modules.postvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class PostVuiModuleContextBuilder
		implements IBuilder<PostVuiModuleContext> {

	@Override
	public PostVuiModuleContext build() {
		final IVuiServiceClient vuiServiceClient = new VuiServiceClient();
		final FlashServiceClient flashServiceClient = new FlashServiceClient();

		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		final CommonServiceClient commonServiceClient = new CommonServiceClient();

		// Clients go in the constructor's order: VUI, flash, SCN, common.
		return new PostVuiModuleContext(vuiServiceClient, flashServiceClient,
				scnServiceClient, commonServiceClient);
	}

}
