/*
 * Picks the step after a reset from the module result. PASSED moves on to State70GetCvnForRedoc,
 * while StandardControllerModuleResult resolves failures and every other type.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State70GetCvnForRedoc;

public class ResetController implements IStateController {

	private final ModuleResult moduleResult;

	public ResetController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70GetCvnForRedoc.class, ModuleResultType.PASSED);
		// FAILED has no body and falls through to default, so it gets the same standard handling
		// as any unlisted type.
		case FAILED:
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
