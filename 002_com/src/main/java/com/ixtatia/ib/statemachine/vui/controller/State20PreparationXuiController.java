/*
 * Chooses what follows the XuiPreparationModule run. A PASSED result continues to State25GetXui
 * and records PASSED, while every other type goes to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State25GetXui;

public class State20PreparationXuiController implements IStateController {

	private final ModulResult moduleResult;

	public State20PreparationXuiController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {

		// No failure type is special-cased here, so the standard controller alone decides whether
		// a failed preparation stops or continues the runner.
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State25GetXui.class, ModulResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}
}
