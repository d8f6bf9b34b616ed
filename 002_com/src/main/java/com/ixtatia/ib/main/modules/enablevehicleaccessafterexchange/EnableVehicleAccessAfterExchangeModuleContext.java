/*
 * Supplies EnableVehicleAccessAfterExchangeModule with a Cebas presence check, a factory for the
 * inner module's context and a way to record task results. The common service client answers the
 * first two and the main service client handles the last. Both clients are passed to the
 * package-private constructor.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModuleContext;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModuleContextBuilder;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * Context class for EnableVehicleAccessAfterExchangeModule
 */
public class EnableVehicleAccessAfterExchangeModuleContext {

	private final ICommonServiceClient commonServiceClient;

	private final MainServiceClient mainServiceClient;

	EnableVehicleAccessAfterExchangeModuleContext(
			final ICommonServiceClient commonServiceClient,
			final MainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	public boolean isCebasManagerPresent() {
		return commonServiceClient.getCebasServiceClient().isPresent();
	}

	EnableVehicleAccessModuleContext createEnableVehicleAccessModuleContext() {
		// Builds a new inner context on each call, sharing this context's common service client so
		// both contexts read through the same client.
		return new EnableVehicleAccessModuleContextBuilder(commonServiceClient).build();
	}

	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
    }
}
