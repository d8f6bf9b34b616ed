/*
 * Wires an MBOS module context with a newly constructed main and common service client on each
 * build; unlike the legacy builder, no VP client is needed.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class MbosEcuInitializerModuleContextBuilder implements IBuilder<MbosEcuInitializerModuleContext> {

	@Override
	public MbosEcuInitializerModuleContext build() {
		MainServiceClient mainServiceClient = new MainServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();

		MbosEcuInitializerModuleContext context = new MbosEcuInitializerModuleContext(mainServiceClient,
				commonServiceClient);

		return context;
	}

}
