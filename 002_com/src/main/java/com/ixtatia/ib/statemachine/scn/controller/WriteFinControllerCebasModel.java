/*
 * Routes after the FIN write. PASSED and FAILED_IGNORE_ERROR both continue to
 * State520CbPreWriteCs, each keeping its own result type. FAILED exits the runner with the full
 * module result, and any other type is left to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State520CbPreWriteCs;

public class WriteFinControllerCebasModel implements IStateController {

	private final ModuleResult modulResult;

	public WriteFinControllerCebasModel(ModuleResult moduleResult) {
		this.modulResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		switch (modulResult.getType()) {
		case PASSED:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPreWriteCs.class, ModuleResultType.PASSED);
			break;
		case FAILED_IGNORE_ERROR:
			// An ignorable failure still advances, but the FAILED_IGNORE_ERROR type travels with
			// the state, so it is not reported as a pass.
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPreWriteCs.class, ModuleResultType.FAILED_IGNORE_ERROR);
			break;
		case FAILED:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, modulResult);
			break;
		default:
			stateResult = new StandardControllerModuleResult().calculateStateResult(modulResult);
			break;
		}
		return stateResult;
	}

}
