/*
 * Builds a post-exchange ping context wired to newly created common and main service clients.
 */
package com.ixtatia.ib.main.modules.postExchangePing;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class PostExchangePingModuleContextBuilder implements IBuilder<PostExchangePingModuleContext> {

	@Override
	public PostExchangePingModuleContext build() {

		// create dependencies
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		// Each build call creates its own pair of clients, so contexts from separate builds share
		// no client instances.
		final MainServiceClient mainServiceClient = new MainServiceClient();

		// create context
		final PostExchangePingModuleContext moduleContext = new PostExchangePingModuleContext(commonServiceClient, mainServiceClient);

		return moduleContext;
	}

}
