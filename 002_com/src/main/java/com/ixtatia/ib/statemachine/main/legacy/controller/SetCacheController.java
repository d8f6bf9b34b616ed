/*
 * After the cache is set, the machine continues to the asynchronous redocumentation state without
 * inspecting the module result.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State73DoRedocAsync;

/**
 * SetCacheController
 */
public class SetCacheController implements IStateController {

	private final ModuleResult moduleResult;

	/**
	 * SetCacheController Constructor
	 * 
	 * @param moduleResult result of setting the cache
	 */
	public SetCacheController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// The module result is forwarded as is, so a failed cache result does not stop the runner
		// at this point.
		return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State73DoRedocAsync.class, moduleResult);
	}

}
