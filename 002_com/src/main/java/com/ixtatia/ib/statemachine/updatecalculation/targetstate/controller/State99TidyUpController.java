/*
 * Final state: always returns EXIT_RUNNER, whatever the module result, and passes along only its
 * type. No type is branched on, so a failed result still exits with that type.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * State 99: tidy up.
 * 
 */
public class State99TidyUpController implements IStateController {
	private final ModuleResult moduleResult;

	public State99TidyUpController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
	}
}
