/*
 * Turns the outcome of the Cebas step into the next state: success continues to
 * State35InitProgRelevantStaticDepandantEcus, and anything else exits the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State35InitProgRelevantStaticDepandantEcus;

public class DoCebasMethodsController implements IStateController {
	
	private final ModuleResult moduleResult;
	
	public DoCebasMethodsController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// On success, a bare PASSED type goes forward instead of the module's result. On failure,
		// that result itself is carried out of the runner.
		if (moduleResult.isSuccess()) {
			// Continue with Normal Process
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State35InitProgRelevantStaticDepandantEcus.class,
					ModuleResultType.PASSED);
		} else {
			// error detected, Exit Runner
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}

		return stateResult;
	}

}
