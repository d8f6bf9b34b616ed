/*
 * Chooses what follows the GetXuiModule run. A PASSED result continues to State30GetVui with
 * PASSED recorded, and any other type is delegated to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State30GetVui;

public class State25GetXuiController implements IStateController {

	private final ModulResult moduleResult;

	public State25GetXuiController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {

		// Because only PASSED leads to State30GetVui here, any other outcome follows the standard
		// controller's decision instead of this chain.
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30GetVui.class, ModulResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}
}
