/*
 * Creates the outer pre-target-state context. Each call to build makes a new CommonServiceClient
 * and TsServiceClient and passes them to the context constructor.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class PreTargetStateReadEcuContextModuleContextBuilder implements IBuilder<PreTargetStateReadEcuContextModuleContext> {

	@Override
	public PreTargetStateReadEcuContextModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final TsServiceClient tsServiceClient = new TsServiceClient();
		return new PreTargetStateReadEcuContextModuleContext(tsServiceClient, commonServiceClient);
	}


}
