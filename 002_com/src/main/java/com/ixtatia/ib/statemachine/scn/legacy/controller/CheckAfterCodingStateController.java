/*
 * Maps the after-coding check's result to the next step without using the shared standard
 * handling. Passing and ignored failures continue to coding, a plain failure exits the runner, and
 * any other type is treated as a system error.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State90Coding;

public class CheckAfterCodingStateController implements IStateController {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckAfterCodingStateController.class);


	private final ModuleResult moduleResult;

	public CheckAfterCodingStateController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}


	@Override
	public StateResult calculate() {
		// The whole input result is logged before it is mapped, which helps trace the
		// IllegalStateException case below.
		logger.debug("StateController input: " + moduleResult);

		StateResult stateResult;
		ModuleResultType moduleResultType = moduleResult.getType();
		switch (moduleResultType) {
			case PASSED:
			// FAILED_IGNORE_ERROR goes to the same state as PASSED but keeps its own type in the
			// StateResult, so the result still records that an error was ignored.
			case FAILED_IGNORE_ERROR:
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class, moduleResultType);
				break;
			case FAILED:
				// The module's error is carried over if present, otherwise null.
				stateResult = new StateResult(RunnerState.EXIT_RUNNER,
					new ModuleResult(ModuleResultType.FAILED, moduleResult.getOptionalError().orElse(null)));
				break;
			// Any other type, such as FAILED_FATAL or FAILED_USER_ABORT, gets no StateResult. It
			// is logged and then thrown as an IllegalStateException.
			default:
				logger.error("CheckAfterCodingStateController - System error");
				throw new IllegalStateException("System Error - cannot handle moduleResult type=" + moduleResult.toString());
		}
		return stateResult;

	}
}
