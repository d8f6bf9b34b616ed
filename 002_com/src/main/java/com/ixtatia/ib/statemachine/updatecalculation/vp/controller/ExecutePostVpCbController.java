/*
 * Chooses the step after the post-VP callback from the result type. PASSED continues to
 * StateVp66PostCallbackResultAdaptation, FAILED exits the runner, and the two abort types go to
 * the final state. Each of these branches forwards the original result.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp66PostCallbackResultAdaptation;

public class ExecutePostVpCbController implements IStateController {

	private final ModuleResult moduleResult;

	public ExecutePostVpCbController(ModuleResult moduleResult) {

		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {

		final StateResult stateResult;

		switch (moduleResult.getType()) {
		case PASSED:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp66PostCallbackResultAdaptation.class,
					moduleResult);
			break;
		case FAILED:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;

		case FAILED_ABORT:
		case FAILED_USER_ABORT:
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
			break;

		// Any other type, for example FAILED_IGNORE_ERROR, becomes a FAILED_FATAL result. It wraps
		// an IllegalStateException naming that type, e.g. "...moduleResult type =
		// FAILED_IGNORE_ERROR => missing nextState!", and the runner exits.
		default:
			final ModuleResult result = new ModuleResult(ModuleResultType.FAILED_FATAL,
					new IllegalStateException(
							"System Error - cannot handle moduleResult type = " + moduleResult.getType().name()
									+ " => missing nextState!"));
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, result);
			break;
		}

		return stateResult;
	}

}
