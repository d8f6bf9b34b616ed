/*
 * After the local post-VP step, a successful result continues to StateVp65ExecutePostVpCb and any
 * other result exits the runner. In both cases the received ModuleResult is forwarded as it is, so
 * its type and any error stay intact for the next state.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp65ExecutePostVpCb;

public class LocalPostVpController implements IStateController {

	private final ModuleResult moduleResult;

	public LocalPostVpController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		final StateResult stateResult;

		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp65ExecutePostVpCb.class, moduleResult);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}
}
