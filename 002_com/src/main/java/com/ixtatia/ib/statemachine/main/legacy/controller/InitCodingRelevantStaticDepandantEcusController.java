/*
 * Decides the step after initialising coding-relevant static dependent ECUs from a generic
 * ModuleResult. calculate() switches on its type: PASSED continues to
 * State57AdditionalScnCodingDemandAssessment with a fresh PASSED result, and FAILED exits the
 * runner. Any other type is logged and thrown as an IllegalStateException.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State57AdditionalScnCodingDemandAssessment;

public class InitCodingRelevantStaticDepandantEcusController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(InitCodingRelevantStaticDepandantEcusController.class);
	private final ModuleResult moduleResult;

	public InitCodingRelevantStaticDepandantEcusController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State57AdditionalScnCodingDemandAssessment.class, ModuleResultType.PASSED);
		case FAILED:
			// The original module result is passed through unchanged, so its details go with the
			// exit.
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		// A type other than PASSED or FAILED is treated as a system error and thrown, not as an
		// outcome to route.
		default:
			logger.error("InitCodingRelevantStaticDepandantEcusController - System error");
			throw new IllegalStateException("System Error - cannot handle moduleResult = " + moduleResult.toString());

		}
	}

}
