/*
 * Routes the result of the pre-diff step. A passed module leads to the after-coding check, and
 * everything else takes the shared standard handling.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State80CheckAfterCoding;

public class CbPreScnDiffController implements IStateController {


	private final ModuleResult moduleResult;

	public CbPreScnDiffController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Only PASSED is mapped here. Any other type, failures included, gets whatever
		// StandardControllerModuleResult returns for it.
		switch (moduleResult.getType()) {
			case PASSED:
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State80CheckAfterCoding.class, ModuleResultType.PASSED);
			default:
				return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}


}
