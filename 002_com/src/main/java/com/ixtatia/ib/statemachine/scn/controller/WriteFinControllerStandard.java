/*
 * Maps a finished module's result to the state machine's next step. A pass or an ignored failure
 * moves on to State60Reset, a plain failure stops the runner, and every other result type is
 * handed to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State60Reset;

public class WriteFinControllerStandard implements IStateController {

	private final ModuleResult modulResult;

	public WriteFinControllerStandard(ModuleResult modulResult) {
		this.modulResult = modulResult;
	}

	@Override
	public StateResult calculate() {

		switch (modulResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60Reset.class, ModuleResultType.PASSED);
		// An ignored failure still continues to the reset state, but the StateResult records
		// FAILED_IGNORE_ERROR instead of PASSED, so the outcome stays visible to later steps.
		case FAILED_IGNORE_ERROR:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60Reset.class,ModuleResultType.FAILED_IGNORE_ERROR);
		case FAILED:
			return new StateResult(RunnerState.EXIT_RUNNER, modulResult);
		default:
			return new StandardControllerModuleResult().calculateStateResult(modulResult);
		}
	}
}
