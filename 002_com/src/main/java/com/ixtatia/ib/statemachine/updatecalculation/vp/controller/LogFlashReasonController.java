/*
 * Maps the outcome of the flash reason state. Success continues to StateVp99TidyUp with a fresh
 * PASSED type. Failure exits the runner carrying the original result, so its error details are
 * kept.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp99TidyUp;

public class LogFlashReasonController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(LogFlashReasonController.class);

	private final ModuleResult moduleResult;	

	public LogFlashReasonController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		final StateResult stateResult;
		// The result comes from whichever of the two modules StateVp80LogFlashReason ran, and both
		// are judged here by isSuccess alone.
		if (moduleResult.isSuccess()) {
			logger.debug("previous module LogFlashReason passed continue -> run next state: check precondition PostVP");
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp99TidyUp.class, ModuleResultType.PASSED);
		} else {
			logger.debug("previous module LogFlashReason failed -> exit runner");
			// The original result is kept rather than replaced with a plain FAILED, so the runner
			// sees the module's own type and error.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}

}
