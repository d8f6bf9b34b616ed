/*
 * Assembles the ping module context from newly constructed common and flash service clients; each
 * build call creates new client instances.
 */
package com.ixtatia.ib.flash.modules.ping;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class PostFlashRunPingModuleContextBuilder implements IBuilder<PostFlashRunPingModuleContext> {

	@Override
	public PostFlashRunPingModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final FlashServiceClient flashServiceClient = new FlashServiceClient();
		final PostFlashRunPingModuleContext moduleContext = new PostFlashRunPingModuleContext(commonServiceClient, flashServiceClient);
		return moduleContext;
	}
}
