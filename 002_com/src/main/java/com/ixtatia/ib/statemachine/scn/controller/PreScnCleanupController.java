/*
 * Decides what follows the pre-SCN cleanup from its module result. Success moves on to
 * State300GateOnlineOffline, while anything else logs an error and exits the runner.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State300GateOnlineOffline;

public class PreScnCleanupController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(PreScnCleanupController.class);
	private final ModuleResult moduleResult;

	public PreScnCleanupController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Tests isSuccess rather than the type, so ModuleResult decides which types count as
		// success.
		if (moduleResult.isSuccess()) {
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State300GateOnlineOffline.class, ModuleResultType.PASSED);
		} else {
			logger.error("SCN - scn cleanup error occured.");
			// The received module result is handed over unchanged, so its type and details reach
			// the exit.
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
	}

}
