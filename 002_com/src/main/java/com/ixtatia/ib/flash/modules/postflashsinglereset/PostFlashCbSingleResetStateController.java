/*
 * Maps the reset module's result to the next state of the state machine.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State71PostFlashSingleReadEcuContext;

public class PostFlashCbSingleResetStateController {

	/**
	 * On success the next state is {@link State71PostFlashSingleReadEcuContext}.
	 */
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		StateResult stateResult;
		// A successful result always continues with PASSED, whatever else it holds. A failed
		// result is left to the standard controller to map.
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State71PostFlashSingleReadEcuContext.class, ModuleResultType.PASSED);
		} else {
			stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
		return stateResult;
	}
}
