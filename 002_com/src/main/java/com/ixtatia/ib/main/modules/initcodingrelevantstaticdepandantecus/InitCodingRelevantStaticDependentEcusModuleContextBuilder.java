/*
 * Creates the context for the coding-relevant init module with new common, main and SCN service
 * clients. The update-SW calculation client is taken from a newly created proxy. Every build call
 * produces independent client instances.
 */
package com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

/**
 * Builder for {@link InitCodingRelevantStaticDependentEcusModuleContext}.
 *
 */
public class InitCodingRelevantStaticDependentEcusModuleContextBuilder
implements IBuilder<InitCodingRelevantStaticDependentEcusModuleContext> {

	@Override
	public InitCodingRelevantStaticDependentEcusModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final MainServiceClient mainServiceClient = new MainServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();

		// Arguments follow the constructor order: common, main, update-SW calculation, then SCN.
		final InitCodingRelevantStaticDependentEcusModuleContext context = new InitCodingRelevantStaticDependentEcusModuleContext(commonServiceClient,
				mainServiceClient,
				updateSwCalculationServiceClient,
				scnServiceClient);

		return context;
	}

}
