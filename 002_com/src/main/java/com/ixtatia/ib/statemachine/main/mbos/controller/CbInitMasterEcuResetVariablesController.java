/*
 * Decides the next step after the master ECU variables are reset. Success continues to
 * State05PreExchangeGate, and anything else stops the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State05PreExchangeGate;

public class CbInitMasterEcuResetVariablesController implements IStateController {

	private final ModuleResult moduleResult;

	public CbInitMasterEcuResetVariablesController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State05PreExchangeGate.class, ModuleResultType.PASSED);
		} else {
			// Unlike controllers that build a fresh FAILED result, this passes the module's own
			// result to the exit, so its type and any attached error reach the runner unchanged.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}
}
