/*
 * Ends the VUM runner after tidy-up whatever the module result was, handing on only the result's
 * type in the StateResult.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class TidyUpVumController implements IStateController {

	private final ModuleResult moduleResult;

	public TidyUpVumController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		return new StateResult(RunnerState.EXIT_RUNNER,
				moduleResult.getType());
	}

}
