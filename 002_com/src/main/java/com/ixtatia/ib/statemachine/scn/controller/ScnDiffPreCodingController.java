package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State520CheckPreconditionScn;

public class ScnDiffPreCodingController implements IStateController {

	private final ModulResult moduleResult;

	public ScnDiffPreCodingController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		// Only PASSED goes to State520CheckPreconditionScn. All other types are delegated to
		// StandardControllerModuleResult, which receives the whole module result and picks the
		// next state.
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CheckPreconditionScn.class, ModulResultType.PASSED);
		default :
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
