/*
 * Ends the run after tidy-up whatever the outcome: every result exits the runner and forwards only
 * the module result's type, so even a pass stops here.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class TidyUpController implements IStateController {

	private final ModuleResult moduleResult;

	public TidyUpController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
	}

}
