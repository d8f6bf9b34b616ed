/*
 * Ends the flow by reporting CONTINUE_FINALSTATE with a passed result and no next state, whatever
 * happened before.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * State95FinalPingController
 */
public class State95FinalPingController implements IStateController {

	@Override
	public StateResult calculate() {
		return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.PASSED);
	}

}
