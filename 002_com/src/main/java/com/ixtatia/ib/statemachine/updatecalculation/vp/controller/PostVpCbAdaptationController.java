/*
 * Turns the preceding module's result into the runner's next step. On success the runner continues
 * to StateVp68ResultValidation, and on failure it exits. In both cases the same ModuleResult is
 * carried along.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp68ResultValidation;

public class PostVpCbAdaptationController implements IStateController {

	private final ModuleResult moduleResult;

	public PostVpCbAdaptationController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp68ResultValidation.class, moduleResult);
		} else {
			// The failed result is passed through unchanged, so its type stays visible after the
			// runner exits.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, (moduleResult));
		}
		return stateResult;
	}
}
