/*
 * Builds an InitModuleContext wired to newly created main and common service clients. Each call to
 * build creates a separate pair of clients, and contexts share no client instances.
 */
package com.ixtatia.ib.main.modules.init;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * Builder for {@link InitModuleContext}.
 *
 */
public class InitModuleContextBuilder implements IBuilder<InitModuleContext> {

	@Override
	public InitModuleContext build() {
		final MainServiceClient mainServiceClient = new MainServiceClient();
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final InitModuleContext moduleContext = new InitModuleContext(mainServiceClient, commonServiceClient);
		return moduleContext;
	}
}
