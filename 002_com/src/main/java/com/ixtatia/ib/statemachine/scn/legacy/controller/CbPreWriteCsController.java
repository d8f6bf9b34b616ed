/*
 * Routes the result of the step before the write. A passed module continues to State520WriteCs,
 * and every other outcome is left to the shared standard handling.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State520WriteCs;

public class CbPreWriteCsController implements IStateController {


	private final ModuleResult moduleResult;

	public CbPreWriteCsController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Apart from PASSED, no result type is looked at here. All of them, failures included, go
		// to StandardControllerModuleResult.
		switch (moduleResult.getType()) {
			case PASSED:
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520WriteCs.class, ModuleResultType.PASSED);
			default:
				return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
