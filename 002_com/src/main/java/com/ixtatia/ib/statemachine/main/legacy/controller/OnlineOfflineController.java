/*
 * Chooses where the run goes next, depending on online or offline mode. ONLINE leads to
 * State01SaveAndLogUserData and OFFLINE goes straight to State02Init, both with PASSED. Any other
 * constant continues to the final state with FAILED.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State01SaveAndLogUserData;
import com.ixtatia.ib.statemachine.main.legacy.State02Init;

public class OnlineOfflineController implements IStateController {
	
	private final OnlineOfflineModuleResult result;
	
	public OnlineOfflineController(OnlineOfflineModuleResult result) {
		this.result = result;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		switch (result) {
		case ONLINE:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State01SaveAndLogUserData.class,ModuleResultType.PASSED);
			break;
		case OFFLINE:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State02Init.class, ModuleResultType.PASSED);
			break;
		default: 
			// This fallback continues to the final state instead of exiting the runner, so the
			// final state still runs after an unknown outcome.
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
			break;
		}
		return stateResult;
	}
	
}
