/*
 * Maps the ModuleResult of the coding-init state into the next step: PASSED continues to
 * State57AdditionalScnCodingDemandAssessment, and FAILED exits the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State57AdditionalScnCodingDemandAssessment;

public class InitCodingRelevantStaticDepandantEcusController implements
		IStateController {

	private static final IBProtocol logger = IBProtocol
			.getLogger(InitCodingRelevantStaticDepandantEcusController.class);

	private final ModuleResult moduleResult;

	public InitCodingRelevantStaticDepandantEcusController(
			ModuleResult result) {
		this.moduleResult=result;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			// The next state receives a fresh PASSED type rather than the module's result.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State57AdditionalScnCodingDemandAssessment.class,
					ModuleResultType.PASSED);
		case FAILED:
			// The failing result is carried out with the runner exit.
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		// Any other type is treated as a system error: it is logged, and an IllegalStateException
		// naming the result is thrown.
		default:
			logger.error("InitCodingRelevantStaticDepandantEcusController - System error");
			throw new IllegalStateException(
					"System Error - cannot handle moduleResult = ".concat(moduleResult.toString()));
		}
	}

}
