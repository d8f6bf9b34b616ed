/*
 * Picks the next step after the preparation state: a passing module result moves the machine on to
 * State13PreGetSwInstruction, and every other result type is handed to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State13PreGetSwInstruction;

public class State10PreparationController implements IStateController {
	
	private final ModuleResult moduleResult;
	
	public State10PreparationController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// A null result, or a null type, makes this switch throw NullPointerException; the result
		// is given at construction and never replaced.
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State13PreGetSwInstruction.class, ModuleResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
		}
	}
}
