/*
 * Gets the CVN for redoc: GetCvnForRedocModuleContextBuilder builds the context,
 * GetCvnForRedocModule runs on it, and GetCvnForRedocController decides the StateResult from its
 * ModuleResult. Each hook creates its helper object anew and keeps nothing in fields.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModule;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModuleContext;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GetCvnForRedocController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70GetCvnForRedoc extends AbstractScnState<GetCvnForRedocModuleContext,ModuleResult> {
	
	/**
	 * The highest identifier among these states, one step above the reset state's 52300.
	 */
	private static final int STATE_ID = 52400; 
	
	public State70GetCvnForRedoc() {
		super(STATE_ID);
	}

	@Override
	public GetCvnForRedocModuleContext buildContext() {
		return new GetCvnForRedocModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(GetCvnForRedocModuleContext moduleContext) throws ControlFlowException {
		return new GetCvnForRedocModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new GetCvnForRedocController(moduleResult).calculate();
	}
}
