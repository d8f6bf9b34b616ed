/*
 * Main-flow state 10200. It runs a new InitModule on a context from InitModuleContextBuilder, and
 * CommCheckController turns the plain ModuleResult into the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.init.InitModule;
import com.ixtatia.ib.main.modules.init.InitModuleContext;
import com.ixtatia.ib.main.modules.init.InitModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CommCheckController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State02Init extends AbstractMainState<InitModuleContext, ModuleResult> {

	/**
	 * This id is handed to the superclass constructor.
	 */
	private static final int STATE_ID = 10200;

	public State02Init() {
		super(STATE_ID);
	}

	@Override
	public InitModuleContext buildContext() {
		return new InitModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(InitModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		
		return new InitModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		
		return new CommCheckController(moduleResult).calculate();
	}
}
