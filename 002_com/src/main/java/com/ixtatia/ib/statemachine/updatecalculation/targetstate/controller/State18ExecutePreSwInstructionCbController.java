/*
 * Decides what follows the pre-software-instruction callback state: PASSED moves on to
 * State20GetSwInstruction, and any other result type is left to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State20GetSwInstruction;

public class State18ExecutePreSwInstructionCbController implements IStateController {
	
	/**
	 * Module result of the callback state, fixed at construction and read by each calculate call;
	 * it must not be null, because the switch would then throw NullPointerException.
	 */
	private final ModuleResult moduleResult;
	
	public State18ExecutePreSwInstructionCbController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State20GetSwInstruction.class, ModuleResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
		}
	}
}
