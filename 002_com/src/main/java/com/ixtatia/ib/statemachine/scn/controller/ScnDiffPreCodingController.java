/*
 * Chooses the step after the SCN diff pre-coding. PASSED continues to
 * State520CheckPreconditionScn, and all other types go through the common mapping in
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State520CheckPreconditionScn;

public class ScnDiffPreCodingController implements IStateController {

	private final ModuleResult moduleResult;

	public ScnDiffPreCodingController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CheckPreconditionScn.class, ModuleResultType.PASSED);
		default :
			// A new StandardControllerModuleResult is created on each call, and the module result
			// is passed unchanged so the mapper sees its full type.
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
