/*
 * Runs CheckIgnitionOnModule as a main state and judges its ControlTreeResult with
 * CheckIgnitionOnAfterExchangeController. The module and context types are the same ones
 * State201CheckIgnitionOnWithoutExchange uses; the two classes differ only in state id and in the
 * controller that maps the result to a StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModule;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContext;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CheckIgnitionOnAfterExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State201CheckIgnitionOnAfterExchange
		extends AbstractMainState<CheckIgnitionOnModuleContext, ControlTreeResult> {

	/**
	 * Differs from the 11202 id of the without-exchange variant, which runs the same module.
	 */
	private final static int STATE_ID = 11201;

	public State201CheckIgnitionOnAfterExchange() {
		super(STATE_ID);
	}

	@Override
	public CheckIgnitionOnModuleContext buildContext() {
		CheckIgnitionOnModuleContextBuilder contextBuilder = new CheckIgnitionOnModuleContextBuilder();
		return contextBuilder.build();
	}

	@Override
	public ControlTreeResult runModule(CheckIgnitionOnModuleContext moduleContext) throws ControlFlowException {
		return new CheckIgnitionOnModule(moduleContext).run();
	}

	/**
	 * The result here is a ControlTreeResult rather than a plain ModuleResult, as the second type
	 * parameter fixes.
	 */
	@Override
	public StateResult calculateStateResult(ControlTreeResult moduleResult) {
		return new CheckIgnitionOnAfterExchangeController(moduleResult).calculate();
	}

}
