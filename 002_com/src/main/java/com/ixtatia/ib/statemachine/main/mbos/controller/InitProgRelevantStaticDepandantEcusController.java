/*
 * Maps the result of InitProgRelevantStaticDepandantEcusModule to the next step by its result
 * type.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State40GatePreFlash;

public class InitProgRelevantStaticDepandantEcusController implements
		IStateController {

	private final InitProgRelevantStaticDepandantEcusModuleResult moduleResult;

	public InitProgRelevantStaticDepandantEcusController(
			InitProgRelevantStaticDepandantEcusModuleResult result) {
		this.moduleResult = result;
	}

	@Override
	public StateResult calculate() {
		// Only the State40GatePreFlash result type continues, to that state, and every other type
		// exits the runner. Both branches forward the wrapped ModuleResult, and a null type throws
		// NullPointerException here.
		switch (moduleResult.getResultType()) {
		case State40GatePreFlash:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State40GatePreFlash.class, moduleResult.getModuleResult());
		default:
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getModuleResult());
		}
	}

}
