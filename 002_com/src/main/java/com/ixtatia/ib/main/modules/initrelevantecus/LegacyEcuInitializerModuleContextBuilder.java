/*
 * Wires a legacy module context with newly constructed main, common and VP service clients. Each
 * build call creates its own set of client objects, none shared with an earlier build.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class LegacyEcuInitializerModuleContextBuilder implements IBuilder<LegacyEcuInitializerModuleContext> {

	@Override
	public LegacyEcuInitializerModuleContext build() {
		MainServiceClient mainServiceClient = new MainServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		VpServiceClient vpServiceClient = new VpServiceClient();

		LegacyEcuInitializerModuleContext context = new LegacyEcuInitializerModuleContext(mainServiceClient,
				commonServiceClient, vpServiceClient);

		return context;
	}

}
