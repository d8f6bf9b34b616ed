/*
 * Builds a TidyUpModuleContext from a new CommonServiceClient and a new MainServiceClient, so each
 * build call wires the context to its own freshly created service clients.
 */
package com.ixtatia.ib.main.modules.tidyUp;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * This is the {@link IBuilder} for {@link TidyUpModuleContext}.
 *
 */
public class TidyUpModuleContextBuilder implements IBuilder<TidyUpModuleContext> {

	@Override
	public TidyUpModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();

		MainServiceClient mainServiceClient = new MainServiceClient();

		return new TidyUpModuleContext(commonServiceClient, mainServiceClient);
	}
}
