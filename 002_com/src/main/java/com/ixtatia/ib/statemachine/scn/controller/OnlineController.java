package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State40ScnDiffPreCoding;

public class OnlineController implements IStateController {

	private final ModulResult moduleResult;

	public OnlineController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// PASSED moves on to State40ScnDiffPreCoding. FAILED continues to the final state rather
		// than exiting the runner.
		switch (moduleResult.getType()) {
			case PASSED:
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40ScnDiffPreCoding.class, ModulResultType.PASSED);
			case FAILED:
				return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModulResultType.FAILED);
			// Every other result type exits the runner and is reported as FAILED, not as its own
			// type.
			default:
				return new StateResult(RunnerState.EXIT_RUNNER, ModulResultType.FAILED);
		}
	}
}
