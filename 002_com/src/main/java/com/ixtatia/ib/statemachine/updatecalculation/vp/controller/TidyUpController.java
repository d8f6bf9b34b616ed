/*
 * Always ends the runner, whatever the preceding module reported. The ModuleResult is reduced to a
 * bare type, PASSED when isSuccess holds and FAILED otherwise, so only that type is passed on.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class TidyUpController implements IStateController {
	
	private final ModuleResult moduleResult;
	
	public TidyUpController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		StateResult stateResult;
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.PASSED);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
		}
		return stateResult;
	}
}
