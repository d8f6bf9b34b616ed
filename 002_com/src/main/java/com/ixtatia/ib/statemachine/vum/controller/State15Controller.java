/*
 * Turns the VUI transfer result into the next step, which is State17EvalVumReport in both
 * branches. Only the ModuleResultType attached to the StateResult changes: PASSED when the type
 * reports passed, FAILED_IGNORE_ERROR otherwise.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State17EvalVumReport;

public class State15Controller implements IStateController {

	/**
	 * This holds the result from State15RegisterVuiOnVum's module, set once in the constructor and
	 * only read by calculate.
	 */
	private final ModuleResult moduleResult;

	public State15Controller(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		if (moduleResult.getType().isPassed()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State17EvalVumReport.class, ModuleResultType.PASSED);
		} else {
			// We have to continue even when VUI was not transferred
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State17EvalVumReport.class, ModuleResultType.FAILED_IGNORE_ERROR);
		}

		return stateResult;
	}

}
