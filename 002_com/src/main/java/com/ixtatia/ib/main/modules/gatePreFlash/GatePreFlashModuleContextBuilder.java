/*
 * Assembles a GatePreFlashModuleContext by creating a new common, main and performance logging
 * service client on each build call and passing them to the package-private constructor.
 */
package com.ixtatia.ib.main.modules.gatePreFlash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class GatePreFlashModuleContextBuilder implements IBuilder<GatePreFlashModuleContext> {

	public GatePreFlashModuleContextBuilder() {
		super();
	}

	@Override
	public GatePreFlashModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		PerformanceLoggingServiceClient performanceLoggingServiceClient = new PerformanceLoggingServiceClient();
		GatePreFlashModuleContext context = new GatePreFlashModuleContext(commonServiceClient, mainServiceClient, performanceLoggingServiceClient);
		return context;
	}
}
