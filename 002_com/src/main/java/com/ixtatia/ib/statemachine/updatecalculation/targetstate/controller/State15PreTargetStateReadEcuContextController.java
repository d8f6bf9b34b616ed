/*
 * Maps the result of the ECU-context reading state to the next step: PASSED continues to
 * State18ExecutePreSwInstructionCb, and all other types go to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State18ExecutePreSwInstructionCb;

/**
 * State controller for the {@link State15PreTargetStateReadEcuContext} state.
 */
public class State15PreTargetStateReadEcuContextController implements IStateController {

	private final ModuleResult moduleResult;

	public State15PreTargetStateReadEcuContextController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State18ExecutePreSwInstructionCb.class,
					ModuleResultType.PASSED);
		default:
			// Every type other than PASSED gets the shared handling; a new
			// StandardControllerModuleResult is made on each call, so nothing carries over between
			// calls.
			return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
		}
	}

}
