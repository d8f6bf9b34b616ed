/*
 * Builds an EnableVehicleAccessModuleContext around the common service client given at
 * construction. Each build call creates a new context, and all of them share that one client.
 * Sitting in the same package lets it reach the context's package-private constructor.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccess;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

/** 
 * Context builder for EnableVehicleAccessModuleContext
 */
public class EnableVehicleAccessModuleContextBuilder implements IBuilder<EnableVehicleAccessModuleContext> {

	private final ICommonServiceClient commonServiceClient;

	public EnableVehicleAccessModuleContextBuilder(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	@Override
	public EnableVehicleAccessModuleContext build() {
		return new EnableVehicleAccessModuleContext(commonServiceClient);
	}
}
