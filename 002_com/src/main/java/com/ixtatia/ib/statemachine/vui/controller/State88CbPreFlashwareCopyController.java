/*
 * Turns the result of the pre-flashware-copy callback into the runner's next step. Success moves
 * on to the tidy-up state with a plain PASSED type. Failures are sorted by type: aborts go to the
 * final state, FAILED exits with the original result, and every other type is replaced by a
 * FAILED_FATAL result holding an IllegalStateException before the runner exits.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State99TidyUp;

/**
 * <p>
 * State88CbPreFlashwareCopyController evaluates the result of the pre flashware copy callback
 * and proceeds with the next state only if it was successful.
 **/
public class State88CbPreFlashwareCopyController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(State88CbPreFlashwareCopyController.class);

	private final ModuleResult moduleResult;

	public State88CbPreFlashwareCopyController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {

		StateResult stateResult;
		// The branch rests on isSuccess, not on the type, so the switch below only sees results
		// that report no success.
		if (moduleResult.isSuccess()) {
			logger.debug("show VUI result passed with continue -> run next state: copy flash files");			
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State99TidyUp.class,
					ModuleResultType.PASSED);
		} else {
			final ModuleResultType modulType = moduleResult.getType();
			switch (modulType) {
			// No next state is defined for continuing after an ignored error, so this type is
			// treated as fatal; the message reads "System Error - cannot handle moduleResult
			// type=FAILED_IGNORE_ERROR => missing nextState!".
			case FAILED_IGNORE_ERROR:
				stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType)
						+ " => missing nextState!");
				break;

			// Both abort kinds share one branch and pass the original result on to the final
			// state.
			case FAILED_ABORT:
			case FAILED_USER_ABORT:
				stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
				break;

			case FAILED:
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
				break;

			default:
				stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType));
				break;
			}
		}
		return stateResult;
	}

	/**
	 * Builds the shared message prefix with the type's name, so the log and exception show which
	 * type could not be handled.
	 */
	private String getSystemErrorMessage(final ModuleResultType modulType) {
		return "System Error - cannot handle moduleResult type=" + modulType;
	}

	/**
	 * The exception is created but not thrown; it travels inside the FAILED_FATAL result, and the
	 * incoming result is dropped.
	 */
	private StateResult createFatalErrorStateResult(final String message) {
		final IllegalStateException e = new IllegalStateException(message);
		return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
	}
}
