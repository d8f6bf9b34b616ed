/*
 * Turns a module result into a state-machine transition. A PASSED result moves the machine on to
 * the preparation state. Every other result type goes to the shared standard mapping, so only the
 * pass path is specific to this controller.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State20Preparation;

public class State10Controller
	implements IStateController
{
	private final ModuleResult moduleResult;

	public State10Controller(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			// The same PASSED type is carried into the state result, so later steps still see a
			// plain pass.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20Preparation.class,
				ModuleResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}
}
