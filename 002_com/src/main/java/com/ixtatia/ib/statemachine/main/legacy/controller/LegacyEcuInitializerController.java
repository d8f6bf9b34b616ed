/*
 * Wraps a plain ModuleResult from the legacy ECU initialiser. On success the runner continues to
 * State35DoCebasMethodsIfRequired, and otherwise it exits. Both branches pass the same
 * ModuleResult instance on untouched.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State35DoCebasMethodsIfRequired;

/**
 * This class is for using legacy code in the IStateController
 *
 */
public class LegacyEcuInitializerController implements IStateController {

	private final ModuleResult moduleResult;
	public LegacyEcuInitializerController (ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	@Override
	public StateResult calculate() {
		// Only isSuccess() is consulted; the result's type is never read here.
		if(moduleResult.isSuccess()) {
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State35DoCebasMethodsIfRequired.class, moduleResult);
		}else {
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		
	}

}
