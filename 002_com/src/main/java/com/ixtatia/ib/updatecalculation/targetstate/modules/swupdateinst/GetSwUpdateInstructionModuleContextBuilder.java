/*
 * Builds a GetSwUpdateInstructionModuleContext by wiring it to a target-state client and a common
 * service client.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

/**
 * Builder for {@link com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.GetSwUpdateInstructionModuleContext}
 */
public class GetSwUpdateInstructionModuleContextBuilder implements IBuilder<GetSwUpdateInstructionModuleContext>
{
	@Override
	public GetSwUpdateInstructionModuleContext build()
	{
		// Each build call creates new client instances, so contexts from separate calls do not
		// share client objects.
		final TsServiceClient tsServiceClient =  new TsServiceClient();
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		// The constructor is package-private, so code outside this package gets the context
		// through this builder.
		final GetSwUpdateInstructionModuleContext context =
				new GetSwUpdateInstructionModuleContext(tsServiceClient, commonServiceClient);
		return context;
	}
}
