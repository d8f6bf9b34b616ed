/*
 * Runs CheckIgnitionOnModule as a main state and hands its ControlTreeResult to
 * CheckIgnitionOnWithoutExchangeController. Context building and module execution match
 * State201CheckIgnitionOnAfterExchange line for line; only the state id and the result controller
 * differ, so a change to how the check itself runs is not made in this class.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModule;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContext;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CheckIgnitionOnWithoutExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State201CheckIgnitionOnWithoutExchange
		extends AbstractMainState<CheckIgnitionOnModuleContext, ControlTreeResult> {

	/**
	 * Differs from the after-exchange variant's 11201, although both states run the same module.
	 */
	private final static int STATE_ID = 11202;

	public State201CheckIgnitionOnWithoutExchange() {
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
	 * Only this controller call separates this state's handling of the result from the
	 * after-exchange variant.
	 */
	@Override
	public StateResult calculateStateResult(ControlTreeResult moduleResult) {
		return new CheckIgnitionOnWithoutExchangeController(moduleResult).calculate();
	}

}
