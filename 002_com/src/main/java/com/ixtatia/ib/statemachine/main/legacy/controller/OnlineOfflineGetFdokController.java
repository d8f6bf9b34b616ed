/*
 * Routes the run after the online/offline Fdok step, and every branch passes on the ModuleResult
 * carried by the enum constant. OK proceeds to State02Init, and RETRY_STATE re-enters
 * State01OnlineOfflineGetFdok. VEHICLE_STOLEN exits the runner, and any other constant continues
 * to the final state.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State01OnlineOfflineGetFdok;
import com.ixtatia.ib.statemachine.main.legacy.State02Init;

public class OnlineOfflineGetFdokController implements IStateController {
	
private final OnlineOfflineGetFdokModuleResult result;
	
	public OnlineOfflineGetFdokController(OnlineOfflineGetFdokModuleResult result) {
		this.result = result;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		switch (result) {
		case OK:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State02Init.class,result.getModuleResult());
			break;
		case RETRY_STATE:
			// Naming the same state again repeats the step. Nothing here counts attempts, so the
			// loop ends only when the module reports a different constant.
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State01OnlineOfflineGetFdok.class, result.getModuleResult());
			break;
		case VEHICLE_STOLEN:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, result.getModuleResult());
			break;
		default:
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, result.getModuleResult());
			break;
		}
		return stateResult;
	}
}
