/*
 * Starts the target-state calculation as one state. buildContext creates a
 * TargetStateStartupModuleContext, runModule runs a new TargetStateStartupModule on it, and
 * calculateStateResult passes the TargetStateStartupModuleResult to
 * State50TargetStateStartupController, which decides the StateResult. The generic parameters make
 * each method's output the next method's input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State50TargetStateStartupController;
import com.ixtatia.ib.updatecalculation.targetstate.TargetStateStartupModule;
import com.ixtatia.ib.updatecalculation.targetstate.TargetStateStartupModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.TargetStateStartupModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.targetstate.TargetStateStartupModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State50TargetState
		extends AbstractMainState<TargetStateStartupModuleContext, TargetStateStartupModuleResult> {
	/**
	 * Identifier handed to the base constructor.
	 */
	private static final int STATE_ID = 11700;

	public State50TargetState() {
		super(STATE_ID);
	}

	@Override
	public TargetStateStartupModuleContext buildContext() {
		return new TargetStateStartupModuleContextBuilder().build();
	}

	@Override
	public TargetStateStartupModuleResult runModule(TargetStateStartupModuleContext moduleContext)
			throws ControlFlowException {
		// A fresh module is created per call; its ControlFlowException is not caught here.
		return new TargetStateStartupModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(TargetStateStartupModuleResult moduleResult) {
		// The state's outcome comes entirely from the controller's reading of the module result.
		return new State50TargetStateStartupController(moduleResult).calculate();
	}
}
