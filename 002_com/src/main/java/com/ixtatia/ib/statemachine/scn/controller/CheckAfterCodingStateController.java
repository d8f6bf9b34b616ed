/*
 * Maps the result of the check-after-coding module to the next step of the state machine. PASSED
 * and FAILED_IGNORE_ERROR both continue to State90Coding, each keeping its own type in the
 * StateResult. FAILED exits the runner carrying the module's error. A null result or any other
 * type throws IllegalStateException.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State90Coding;

/**
 * Controller for State Check After Coding.
 * 
 */
public class CheckAfterCodingStateController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(CheckAfterCodingStateController.class);
	private final ModuleResult moduleResult;

	/**
	 * Create instance of CheckAfterCodingStateController
	 * 
	 * @param moduleResult
	 *            result of module
	 */
	public CheckAfterCodingStateController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Logged before the null check, so a null result still shows in the debug output as the
		// text null.
		logger.debug("StateController input: " + moduleResult);
		if (moduleResult == null) {
			throw new IllegalStateException("System Error - cannot handle modulResult type=null");
		}

		StateResult stateResult;
		switch (moduleResult.getType()) {
		case PASSED: {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class, ModuleResultType.PASSED);
			break;
		}
		case FAILED_IGNORE_ERROR: {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class, ModuleResultType.FAILED_IGNORE_ERROR);
			break;
		}
		case FAILED: {
			// The optional error is unwrapped to null when absent, so the exit result may carry no
			// error.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED,
					moduleResult.getOptionalError().orElse(null)));
			break;
		}
		default: {
			logger.error("CheckAfterCodingStateController - System error");
			throw new IllegalStateException("System Error - cannot handle modulResult type=" + moduleResult.toString());
		}
		}
		return stateResult;
	}
}
