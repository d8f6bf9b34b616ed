/*
 * Builds a pre-exchange gate context wired to newly created common and main service clients.
 */
package com.ixtatia.ib.main.modules.preexchangegate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class PreExchangeGateModuleContextBuilder implements IBuilder<PreExchangeGateModuleContext> {

	@Override
	public PreExchangeGateModuleContext build() {

		// create dependencies
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		// Each build call creates its own pair of clients, so contexts from separate builds share
		// no client instances.
		final MainServiceClient mainServiceClient = new MainServiceClient();

		// create context
		final PreExchangeGateModuleContext moduleContext = new PreExchangeGateModuleContext(commonServiceClient, mainServiceClient);

		return moduleContext;
	}

}
