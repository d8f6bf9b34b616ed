/*
 * Creates the after-exchange module context with new CommonServiceClient and MainServiceClient
 * instances rather than injected ones. Each build call therefore gives its context its own fresh
 * pair of clients.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/** 
 * Context builder for EnableVehicleAccessAfterExchangeModuleContext
 */
public class EnableVehicleAccessAfterExchangeModuleContextBuilder implements IBuilder<EnableVehicleAccessAfterExchangeModuleContext> {

	@Override
	public EnableVehicleAccessAfterExchangeModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		EnableVehicleAccessAfterExchangeModuleContext moduleContext = new EnableVehicleAccessAfterExchangeModuleContext(
				commonServiceClient, mainServiceClient);
		return moduleContext;
	}
}
