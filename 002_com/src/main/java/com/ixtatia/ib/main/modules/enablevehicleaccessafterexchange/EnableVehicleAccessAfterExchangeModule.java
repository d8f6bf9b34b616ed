/*
 * Runs the enable vehicle access step after an ECU exchange and stores the outcome as the
 * EnableVehicleAccessAfterExchangeModule main task result. When the context reports a Cebas
 * client, it builds a fresh EnableVehicleAccessModuleContext and delegates to
 * EnableVehicleAccessModule. Otherwise it logs a skip and uses PASSED. The task result is stored
 * on both paths before returning, but a ControlFlowException from the delegated module leaves run
 * without storing one.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModule;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This module runs the EnableVehicleAccessModule when a Cebas manager is
 * present and records the result as task result.
 */
public class EnableVehicleAccessAfterExchangeModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(EnableVehicleAccessAfterExchangeModule.class);

	private final String title = getClass().getSimpleName();

	private final EnableVehicleAccessAfterExchangeModuleContext moduleContext;

	public EnableVehicleAccessAfterExchangeModule(
			final EnableVehicleAccessAfterExchangeModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		boolean isCebasManagerPresent = moduleContext.isCebasManagerPresent();

		ModuleResult moduleResult;
		
		if (isCebasManagerPresent) {
			EnableVehicleAccessModuleContext enableVehicleAccessModuleContext = moduleContext.createEnableVehicleAccessModuleContext();
			moduleResult = new EnableVehicleAccessModule(enableVehicleAccessModuleContext).run();
		} else {
			logger.info(title, "No Cebas usecase - Skip module");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		}

		// Runs after both branches, so a skipped run also leaves a PASSED task result for this
		// main task.
		moduleContext.addTaskResult(MainTask.EnableVehicleAccessAfterExchangeModule, moduleResult);

		return moduleResult;
	}

}
