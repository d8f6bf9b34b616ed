/*
 * Decides after the flash-file copy whether the VUM run tidies up or stops. On success it
 * continues to State99TidyUpVum; on failure it exits the runner at once, so the tidy-up state does
 * not run. Unlike the earlier controllers, it passes the whole ModuleResult into StateResult
 * rather than a ModuleResultType.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State99TidyUpVum;

public class State20CopyFailedVumEcuFlashFilesController implements IStateController {

	private static final IBProtocol logger = IBProtocol
			.getLogger(State20CopyFailedVumEcuFlashFilesController.class);
	private final ModuleResult moduleResult;

	public State20CopyFailedVumEcuFlashFilesController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// The type is logged before the branch, so it appears in the protocol for both outcomes.
		logger.info("ModuleResult=  " + moduleResult.getType());

		StateResult stateResult = null;

		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State99TidyUpVum.class, moduleResult);

		} else {
			// EXIT_RUNNER is given no next-state class.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}

		return stateResult;

	}

}
