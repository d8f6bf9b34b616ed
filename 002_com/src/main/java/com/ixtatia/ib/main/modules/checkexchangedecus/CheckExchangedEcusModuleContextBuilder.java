/*
 * Creates a context wired to a new CommonServiceClient and a new MainServiceClient. Each build()
 * call constructs its own pair of clients, and the two are not shared between contexts.
 */
package com.ixtatia.ib.main.modules.checkexchangedecus;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CheckExchangedEcusModuleContextBuilder
		implements IBuilder<CheckExchangedEcusModuleContext> {

	public CheckExchangedEcusModuleContextBuilder() {
	}

	@Override
	public CheckExchangedEcusModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final MainServiceClient mainServiceClient = new MainServiceClient();
		final CheckExchangedEcusModuleContext context = new CheckExchangedEcusModuleContext(commonServiceClient,
				mainServiceClient);
		return context;
	}

}
