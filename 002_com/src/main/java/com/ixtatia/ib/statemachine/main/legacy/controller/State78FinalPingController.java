/*
 * Moves from the final ping to job documentation with a passed result; with no input to inspect,
 * every call yields the same transition.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State80JobDocu;

/**
 * State78FinalPingController
 */
public class State78FinalPingController implements IStateController {

	@Override
	public StateResult calculate() {
		return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State80JobDocu.class, ModuleResultType.PASSED);
	}

}
