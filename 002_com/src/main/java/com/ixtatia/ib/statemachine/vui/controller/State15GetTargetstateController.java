/*
 * Chooses what follows the GetTargetstateModule run. A PASSED result continues to
 * State20PreparationXui with PASSED recorded, and every other result type is left to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State20PreparationXui;

public class State15GetTargetstateController implements IStateController {

	private final ModulResult moduleResult;

	public State15GetTargetstateController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {

		// Only PASSED is handled here, so every failure, including an ignorable one, gets whatever
		// StandardControllerModuleResult decides for it.
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20PreparationXui.class, ModulResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}
}
