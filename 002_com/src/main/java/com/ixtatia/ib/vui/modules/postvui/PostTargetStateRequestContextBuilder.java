/*
 * Builds a PostTargetStateRequestContext wired to newly constructed VUI, flash, SCN and common
 * service clients, so each build call gets its own client instances.
 */
package com.ixtatia.ib.vui.modules.postvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class PostTargetStateRequestContextBuilder implements IBuilder<PostTargetStateRequestContext> {

	@Override
	public PostTargetStateRequestContext build() {
		VuiServiceClient vuiServiceClient = new VuiServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		// Arguments follow the constructor's order: VUI, flash, SCN, then common.
		return new PostTargetStateRequestContext(vuiServiceClient, flashServiceClient, scnServiceClient,
				commonServiceClient);
	}

}
