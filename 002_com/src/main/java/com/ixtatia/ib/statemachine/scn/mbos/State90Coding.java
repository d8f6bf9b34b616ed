/*
 * State that codes the ECU. It builds a coding context, runs the coding module on it, and lets
 * CodingController turn the module result into the next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.coding.CodingModule;
import com.ixtatia.ib.scn.modules.coding.CodingModuleContext;
import com.ixtatia.ib.scn.modules.coding.CodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.CodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State90Coding extends AbstractScnState<CodingModuleContext, ModuleResult> {
	/**
	 * Highest value among the states registered by number in the runner.
	 */
	private static final int STATE_ID = 52600;

	public State90Coding() {
		super(STATE_ID);
	}

	@Override
	public CodingModuleContext buildContext() {
		return new CodingModuleContextBuilder().build();
	}

 
	@Override
	public ModuleResult runModule(final CodingModuleContext moduleContext) throws ControlFlowException {
		// A new module is created per call; ControlFlowException passes to the caller.
		return new CodingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// Only the result goes to the controller.
		return new CodingController(moduleResult).calculate();
	}

}
