/*
 * Maps the result of the target-state CB pre-flash-ware copy to the state machine's next step.
 * Success continues to State99TidyUp as PASSED; otherwise the result type picks between going to
 * the final state, leaving the runner, or a fatal system error for types this state cannot handle.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State99TidyUp;

/**
 * State Controller for ExecuteCbPreFlashwareCopy state
 */
public class State88CbPreFlashwareCopyController implements IStateController {
	
	private static final IBProtocol logger = IBProtocol.getLogger(State88CbPreFlashwareCopyController.class);

	/**
	 * Must be non-null: calculate reads it at once, and a null type would also fail in the switch.
	 */
	private final ModuleResult moduleResult;
	
	public State88CbPreFlashwareCopyController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		if (moduleResult.isSuccess()) {
			logger.debug("show TS (TargetState)  result passed with continue -> run next state: copy flash files");
			// Success skips the switch entirely, whatever getType would return.
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State99TidyUp.class, ModuleResultType.PASSED);
		} else {
			ModuleResultType modulType = moduleResult.getType();
			switch (modulType) {
	
			// This state has no follow-up to continue with after an ignorable error, so the case
			// is turned into a fatal error.
			case FAILED_IGNORE_ERROR:
				stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType)+" => missing nextState!");
				break;
	
			// Both abort kinds go to the final state and keep the original module result.
			case FAILED_ABORT:
			case FAILED_USER_ABORT:
				stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
				break;
	
			case FAILED:
				// A plain failure leaves the runner with the original result, unlike the fatal
				// path, which replaces it.
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
				break;
	
			default:
				// Any type not listed above, e.g. FAILED_FATAL, also ends as a fatal error.
				stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType));
			}
		}
		return stateResult;
	}

	private String getSystemErrorMessage(ModuleResultType modulType) {
		// For FAILED_IGNORE_ERROR the full text becomes "System Error - cannot handle moduleResult
		// type=FAILED_IGNORE_ERROR => missing nextState!".
		return "System Error - cannot handle moduleResult type="+modulType;
	}

	private StateResult createFatalErrorStateResult(String message) {
		// The exception is never thrown; it only carries the message inside a FAILED_FATAL result,
		// and the runner is exited.
		IllegalStateException e = new IllegalStateException(message);
		return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
	}

}
