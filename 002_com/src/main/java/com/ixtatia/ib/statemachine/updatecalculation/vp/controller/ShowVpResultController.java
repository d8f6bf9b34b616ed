package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp80LogFlashReason;

/**
 * Chooses the state after the VP result display. Every branch forwards the original module result,
 * so its type survives the routing.
 */
public class ShowVpResultController implements IStateController {
	// ----------------------------------------
	// Constant declarations
	// ----------------------------------------

	/** Logger instance */
	private static final IBProtocol logger = IBProtocol.getLogger(ShowVpResultController.class);

	// ----------------------------------------
	// Fields
	// ----------------------------------------

	private final ModuleResult moduleResult;

	// ----------------------------------------
	// Constructors
	// ----------------------------------------

	/**
	 * Constructor of show VP result controller
	 * 
	 * @param moduleResult
	 *            last module execution result
	 */
	public ShowVpResultController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	// ------------------------------------------------------------------------
	// Methods from IStateController
	// ------------------------------------------------------------------------

	@Override
	public StateResult calculate() {

		StateResult state;

		// According to the module result type make decision
		// for the next state
		switch (moduleResult.getType()) {

		// Continue with next state
			case PASSED:
				logger.debug("show VP result exit with continue -> run next state: log flash reson");
				state = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp80LogFlashReason.class, moduleResult);
				break;

			// Call finals
			case FAILED_USER_ABORT:
				// A user abort still runs the final states rather than exiting the runner
				// directly.
				logger.debug("user abort on show VP result -> continue final state");
				state = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
				break;

			// Exit runner
			default:
				// Every type other than PASSED and FAILED_USER_ABORT exits the runner, including
				// FAILED and any type added later.
				logger.debug("show VP result failed -> exit runner");
				state = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
				break;
		}

		// Return the next state
		return state;
	}
}
