/*
 * Maps the online module's result to the next step. A pass advances to State40ScnDiffPreCoding, a
 * failure jumps to the final state, and any other result type stops the runner. The result is
 * stored at construction and read only in calculate.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State40ScnDiffPreCoding;

public class OnlineController implements IStateController {

	private final ModuleResult moduleResult;

	public OnlineController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
			case PASSED:
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40ScnDiffPreCoding.class, ModuleResultType.PASSED);
			case FAILED:
				return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
			// Every type other than PASSED and FAILED lands here and is reported as FAILED.
			default:
				return new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
		}
	}
}
