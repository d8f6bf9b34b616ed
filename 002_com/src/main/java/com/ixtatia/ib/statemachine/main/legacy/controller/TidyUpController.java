/*
 * After tidy-up, the runner exits carrying only the type of the tidy-up module result, so the exit
 * happens whether that step passed or failed.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * TidyUpController
 */
public class TidyUpController implements IStateController {

	private final ModuleResult moduleResult;

	/**
	 * constructor
	 * @param moduleResult result of tidying up
	 */
	public TidyUpController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Passing getType rather than the whole result leaves out anything else the result object
		// holds.
		return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
	}

}
