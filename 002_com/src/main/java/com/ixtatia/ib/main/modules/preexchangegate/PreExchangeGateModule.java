/*
 * Decides whether the process takes the exchange path by checking the process business case.
 * EXCHANGE maps to EXCHANGE_CASE, and every other value maps to NO_EXCHANGE_CASE. The gate records
 * a successful task result on either route before returning.
 */
package com.ixtatia.ib.main.modules.preexchangegate;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.types.IbBusinessCase;

public class PreExchangeGateModule implements IModule<PreExchangeGateModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PreExchangeGateModule.class);

	private final PreExchangeGateModuleContext moduleContext;

	public PreExchangeGateModule(final PreExchangeGateModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public PreExchangeGateModuleResult run() {
		final IbBusinessCase businessCase = moduleContext.getProcessBusinessCase();

		// Compares against the enum constant directly, so a null business case gives false instead
		// of an exception and takes the no-exchange route.
		final boolean isExchangeBusinessCase = IbBusinessCase.EXCHANGE == businessCase;

		final PreExchangeGateModuleResult preExchangeGateModuleResult;

		if (isExchangeBusinessCase) {
			logger.debug("runPass () - Master UseCase is AutoIB, next state is do exchange");

			preExchangeGateModuleResult = PreExchangeGateModuleResult.EXCHANGE_CASE;
		} else {
			logger.debug("runPass() - Master UseCase is NOT AutoIB, continue with ignition check");

			preExchangeGateModuleResult = PreExchangeGateModuleResult.NO_EXCHANGE_CASE;

		}

		// create and add the task result
		moduleContext.addTaskResult(MainTask.PreExchangeGateModule, new TaskResult(true));

		// The task result is always true because this step only chooses a route and has no failure
		// outcome of its own.
		return preExchangeGateModuleResult;
	}

}
