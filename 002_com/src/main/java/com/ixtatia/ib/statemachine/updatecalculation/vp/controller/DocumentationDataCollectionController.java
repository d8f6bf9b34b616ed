/*
 * Routes after documentation data collection: a successful ModuleResult continues to
 * StateVp70ShowVpResult, and anything else exits the runner. Both branches forward the incoming
 * result unchanged rather than a new PASSED or FAILED value, so any error it carries reaches the
 * next state or the runner.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp70ShowVpResult;

public class DocumentationDataCollectionController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(DocumentationDataCollectionController.class);

	private final ModuleResult moduleResult;

	public DocumentationDataCollectionController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		final StateResult stateResult;
		// isSuccess alone decides; the result type is not inspected further.
		if (moduleResult.isSuccess()) {
			logger.debug("Documentation data collection succeded -> show VP result presenter");
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp70ShowVpResult.class, moduleResult);
		} else {
			logger.debug("Documentation data collection  failed -> exit runner");
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}
}
