/*
 * Maps the result of the ping after an ECU exchange to the next step. calculate() reads the type
 * from the module result object. CONTINUE moves on to State25CheckExchangedEcus with PASSED, while
 * ERROR, ERRORWITHEXCEPTION and any other type exit the runner with FAILED. The chosen result is
 * logged at debug level before it is returned.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleResult;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State25CheckExchangedEcus;

public class PostExchangePingController implements IStateController {
	private static final IBProtocol logger = IBProtocol.getLogger(PostExchangePingController.class);
	private final PostExchangePingModuleResult moduleResult;

	public PostExchangePingController(PostExchangePingModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		final PostExchangePingModuleResultType moduleResultType = moduleResult.getType();
		StateResult stateResult;
		switch (moduleResultType) {
		case CONTINUE:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State25CheckExchangedEcus.class, ModuleResultType.PASSED);
			break;
		case ERROR:
			// Plain ERROR yields a FAILED result with no further detail attached.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
			break;
		case ERRORWITHEXCEPTION:
			// Only this branch reads getException(), attaching it to the FAILED result so the
			// cause goes with the exit.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, moduleResult.getException()));
			break;
		default:
			// Passes the bare FAILED type rather than a ModuleResult, so a different StateResult
			// constructor is used than in the two error branches.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
			break;
		}
		logger.debug("Returning state result: " + stateResult);
		return stateResult;
	}
}
