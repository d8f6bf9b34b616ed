/*
 * Runs the same CheckIgnitionOnModule as State201CheckIgnitionOnAfterExchange, with a context from
 * the same builder. The difference is that its ControlTreeResult is judged by
 * CheckIgnitionOnWithoutExchangeController. buildContext, runModule and calculateStateResult are
 * linked by the generic types: the built context feeds the module, and the module's result feeds
 * the controller that yields the StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModule;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContext;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CheckIgnitionOnWithoutExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State201CheckIgnitionOnWithoutExchange
		extends AbstractMainState<CheckIgnitionOnModuleContext, ControlTreeResult> {
	/**
	 * Identifier handed to the base class; it must stay distinct from the after-exchange variant's
	 * 11201, since the two classes are otherwise alike.
	 */
	private static final int STATE_ID = 11202;

	public State201CheckIgnitionOnWithoutExchange() {
		super(STATE_ID);
	}

	@Override
	public CheckIgnitionOnModuleContext buildContext() {
		return new CheckIgnitionOnModuleContextBuilder().build();
	}

	@Override
	public ControlTreeResult runModule(CheckIgnitionOnModuleContext moduleContext) throws ControlFlowException {
		// A new module instance is created for every run, and any ControlFlowException it throws
		// reaches the caller untouched.
		return new CheckIgnitionOnModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ControlTreeResult moduleResult) {
		return new CheckIgnitionOnWithoutExchangeController(moduleResult).calculate();
	}
}
