/*
 * Routes the single-CAN DTC deactivation outcome. Success continues to State45PreFlashZKBCB as
 * PASSED, and any failure is handed as a whole to StandardControllerModuleResult, which returns
 * the failure transition.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State45PreFlashZKBCB;

public class PreFlashSingleCanDtcDeactivationStateController implements IStateController {
	
	private final ModuleResult result;
	
	public PreFlashSingleCanDtcDeactivationStateController(ModuleResult result) {
		super();
		this.result = result;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// Only isSuccess() is consulted here, and neither branch writes a log entry.
		if(result.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, 
					State45PreFlashZKBCB.class,ModuleResultType.PASSED);
		} else {
			stateResult = new StandardControllerModuleResult().calculateStateResult(result);
		}
		return stateResult;
	}

}
