/*
 * Decides what follows the flash-reason logging step from the type of its module result. A pass
 * moves on to the pre-flashware-copy callback state. Any other type, including user abort, exits
 * the runner with the received result.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State88ExecuteCbPreFlashwareCopy;

/**
 *
 * <p>
 * State 80: LogFlash reason
 * State 80 is used for Log the Flash-Reason only
 * 
 *
 */
public class State80LogFlashReasonController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(State80LogFlashReasonController.class);

	private final ModuleResult moduleResult;

	public State80LogFlashReasonController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			logger.debug(
					"previous module LogFlashReason passed continue -> run next state: check precondition PostVP");
			// Passes a plain PASSED type instead of the received result, so the next state gets no
			// data carried in the earlier result.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State88ExecuteCbPreFlashwareCopy.class,
					ModuleResultType.PASSED);
			
		default:
			logger.debug("previous module LogFlashReason failed -> exit runner");
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
	}
}
