/*
 * Moves on after the user data step. CONTINUE_NEXTSTATE_OK continues to
 * State01OnlineOfflineGetFdok, and every other constant exits the runner. Both branches forward
 * the ModuleResult held by the enum constant.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State01OnlineOfflineGetFdok;

public class OnlineOfflineGetUserDataPerformLoginController implements IStateController {


	private final SaveAndLogUserDataModuleResult moduleResult;

	public OnlineOfflineGetUserDataPerformLoginController(SaveAndLogUserDataModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult) {
		case CONTINUE_NEXTSTATE_OK:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State01OnlineOfflineGetFdok.class,
					moduleResult.getModuleResult());
		// Only CONTINUE_NEXTSTATE_OK lets the run continue; every other constant lands here.
		default:
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getModuleResult());
		}
	}
}
