/*
 * Builds the master ECU context step's context with a newly created main service client; unlike
 * the other builders, it creates no common service client.
 */
package com.ixtatia.ib.main.modules.preexchangereadmasterecucontext;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class PreExchangeReadMasterEcuContextModuleContextBuilder implements IBuilder<PreExchangeReadMasterEcuContextModuleContext> {

	@Override
	public PreExchangeReadMasterEcuContextModuleContext build() {

		// create dependencies
		final MainServiceClient mainServiceClient = new MainServiceClient();

		// create context
		final PreExchangeReadMasterEcuContextModuleContext moduleContext = new PreExchangeReadMasterEcuContextModuleContext(mainServiceClient);

		return moduleContext;
	}

}
