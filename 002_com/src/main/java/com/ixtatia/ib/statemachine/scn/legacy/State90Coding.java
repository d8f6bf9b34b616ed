/*
 * Ties state 52600 to the coding module. It builds a fresh context, runs CodingModule on it, and
 * lets CodingController map the module result to the next state. Nothing is kept between the three
 * calls apart from the constant state id.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.coding.CodingModule;
import com.ixtatia.ib.scn.modules.coding.CodingModuleContext;
import com.ixtatia.ib.scn.modules.coding.CodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State90Coding extends AbstractScnState<CodingModuleContext, ModuleResult> {
	private static final int STATE_ID = 52600;
	
	public State90Coding() {
		super(STATE_ID);
	}

	@Override
	public CodingModuleContext buildContext() {
		return new CodingModuleContextBuilder().build();
	}

	/**
	 * A ControlFlowException from the module passes through this method unchanged.
	 */
	@Override
	public ModuleResult runModule(CodingModuleContext moduleContext) throws ControlFlowException {
		return new CodingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new CodingController(moduleResult).calculate();
	}
}
