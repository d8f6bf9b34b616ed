/*
 * Turns the result type of the SCN coding mismatch check into the next transition. PASSED
 * continues to the precondition check that comes before the action steps, and FAILED exits the
 * runner with the original result. Any other type is logged as a system error and then raised as
 * an exception.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State59CheckPreconditionPreActionSteps;

/**
 * ScnCodingMismatchCheckController
 */
public class ScnCodingMismatchCheckController implements IStateController {
	/**
	 * Shared by all instances; only the branch for an unexpected type writes to it.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(ScnCodingMismatchCheckController.class);

	private final ModuleResult moduleResult;

	/**
	 * Constructor
	 * 
	 * @param moduleResult result of the scn coding mismatch check
	 */
	public ScnCodingMismatchCheckController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {

		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State59CheckPreconditionPreActionSteps.class, ModuleResultType.PASSED);
			
		case FAILED:
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);

		default:
			// The error is logged before the throw, and the exception message carries the result's
			// toString so the rejected value can be traced.
			logger.error("InitCodingRelevantStaticDepandantEcusController - System error");
			throw new IllegalStateException("System Error - cannot handle moduleResult = " + moduleResult.toString());

		}
	}
}
