/*
 * Builds a DoExchangeModuleContext backed by new MainServiceClient and CommonServiceClient
 * instances, created afresh on each build call.
 */
package com.ixtatia.ib.main.modules.doexchange;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class DoExchangeModuleContextBuilder implements IBuilder<DoExchangeModuleContext> {
		
	@Override
	public DoExchangeModuleContext build() {
		MainServiceClient mainServiceClient = new MainServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		return new DoExchangeModuleContext(mainServiceClient, commonServiceClient);
	}

}
