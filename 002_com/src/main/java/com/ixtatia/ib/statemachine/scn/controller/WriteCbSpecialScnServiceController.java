/*
 * Routes after the CB special SCN service write. A PASSED result continues to State60Reset, and
 * StandardControllerModuleResult maps every other type.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State60Reset;

public class WriteCbSpecialScnServiceController implements IStateController {

	private final ModuleResult moduleResult;

	public WriteCbSpecialScnServiceController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60Reset.class, ModuleResultType.PASSED);
		// Nothing is logged or recorded in this class, so the non-pass outcome is whatever the
		// standard mapper returns.
		default :
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
