/*
 * Chooses the state that follows the pre-get-software-instruction state: PASSED leads to
 * State15PreTargetStateReadEcuContext, while any other type gets the common handling of
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State15PreTargetStateReadEcuContext;

public class State13PreGetSwInstructionController implements IStateController {

	private final ModuleResult moduleResult;

	public State13PreGetSwInstructionController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			// CONTINUE_NEXTSTATE together with the target class names the next state, and PASSED
			// is carried along as its result type.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State15PreTargetStateReadEcuContext.class, ModuleResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
		}
	}
}
