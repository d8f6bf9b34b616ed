/*
 * Chooses where the sequential flow goes after the ZKB scheduler has checked for outstanding flash
 * keys. The module result type encodes the answer rather than success. PASSED means none remain
 * and moves to State85PostFlashProcessResetAfterAllFlashModules, while FAILED_IGNORE_ERROR means
 * some remain and moves to State37CheckPreconditionFlash.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State37CheckPreconditionFlash;
import com.ixtatia.ib.statemachine.flash.sequential.State85PostFlashProcessResetAfterAllFlashModules;

public class PreFlashZKBSchedulerStateController implements IStateController {
	
	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashZKBSchedulerStateController.class);
	private final ModuleResult moduleResult;

	public PreFlashZKBSchedulerStateController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			logger.info("There are NO more Flashkeys to be programmed");
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State85PostFlashProcessResetAfterAllFlashModules.class,
					ModuleResultType.PASSED);
		case FAILED_IGNORE_ERROR:
			logger.info("There are Flashkey(s) to be programmed");
			// The state result is still marked PASSED, since remaining keys are a normal outcome
			// here rather than a failure.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State37CheckPreconditionFlash.class,
					ModuleResultType.PASSED);
		default:
			String msg = "Missing next state for value isProgrammingFinished!";
			logger.error(msg);
			// Any other type throws instead of returning an exit StateResult, so the caller must
			// handle the exception.
			throw new IllegalStateException(msg);
		}


	}
}
