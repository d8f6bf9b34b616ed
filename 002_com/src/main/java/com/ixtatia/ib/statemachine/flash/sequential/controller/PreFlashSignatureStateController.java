/*
 * Continues to State20PreFlashEcuPrep when the type of the signature module result reports passed,
 * and otherwise exits the runner.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State20PreFlashEcuPrep;

public class PreFlashSignatureStateController implements IStateController {

	private final ModuleResult moduleResult;

	public PreFlashSignatureStateController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		if (this.moduleResult.getType().isPassed()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20PreFlashEcuPrep.class,
					ModuleResultType.PASSED);
		} else {
			// The module result itself is passed on rather than a fresh FAILED one, so the exit
			// carries the original type and details.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}

}
