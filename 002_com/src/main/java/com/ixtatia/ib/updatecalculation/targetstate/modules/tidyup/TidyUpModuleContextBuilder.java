/*
 * Builds a TidyUpModuleContext on a new TsServiceClient for each build call.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.tidyup;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

/**
 * Builder for TidyUpModuleContext.
 */
public class TidyUpModuleContextBuilder implements IBuilder<TidyUpModuleContext>
{
	@Override
	public TidyUpModuleContext build()
	{
		// The client is typed as the interface, which is all the context constructor accepts.
		final ITsServiceClient tsServiceClient = new TsServiceClient();
		final TidyUpModuleContext context = new TidyUpModuleContext(tsServiceClient);
		return context;
	}
}
