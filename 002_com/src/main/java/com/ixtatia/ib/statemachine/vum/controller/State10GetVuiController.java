/*
 * Chooses the step after reading the VUI. A passed result leads to State15RegisterVuiOnVum, and
 * anything else jumps straight to State17EvalVumReport. Both branches use CONTINUE_NEXTSTATE, so a
 * failed read never stops the run.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State15RegisterVuiOnVum;
import com.ixtatia.ib.statemachine.vum.State17EvalVumReport;

public class State10GetVuiController implements IStateController {

	private final ModuleResult moduleResult;

	public State10GetVuiController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// The decision reads getType().isPassed(), whereas the State17 and State20 controllers ask
		// the result's isSuccess().
		if (moduleResult.getType().isPassed()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State15RegisterVuiOnVum.class, ModuleResultType.PASSED);
		} else {
			// Registration is skipped; the failure is recorded as FAILED_IGNORE_ERROR and the run
			// proceeds to report evaluation.
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State17EvalVumReport.class, ModuleResultType.FAILED_IGNORE_ERROR);
		}

		return stateResult;
	}

}
