/*
 * Maps a ModuleResult to the next step of the state machine: PASSED continues to
 * State58ScnCodingMismatchCheck, FAILED exits the runner, and any other type is logged and
 * rejected.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State58ScnCodingMismatchCheck;

public class AdditionalScnCodingDemandCheckController implements IStateController {

	private static final IBProtocol logger = IBProtocol
			.getLogger(AdditionalScnCodingDemandCheckController.class);

	private final ModuleResult moduleResult;

	public AdditionalScnCodingDemandCheckController(
			ModuleResult result) {
		this.moduleResult=result;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			// The next state gets a bare PASSED type, not the module's result, so nothing else in
			// that result is forwarded.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State58ScnCodingMismatchCheck.class,
					ModuleResultType.PASSED);
		case FAILED:
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		// Any other type is an unhandled case, and the exception message includes the result's
		// toString.
		default:
			logger.error("InitCodingRelevantStaticDepandantEcusController - System error");
			throw new IllegalStateException(
					"System Error - cannot handle moduleResult = ".concat(moduleResult.toString()));
		}
	}

}
