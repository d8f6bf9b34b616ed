/*
 * Runs the ignition-on check as one state of a state machine. buildContext creates a fresh
 * CheckIgnitionOnModuleContext, runModule passes it to a new CheckIgnitionOnModule and returns its
 * ControlTreeResult, and calculateStateResult turns that result into a StateResult through the
 * after-exchange controller. The generic parameters link the three steps, so the context that is
 * built is the one run, and the result that is run is the one judged.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModule;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContext;
import com.ixtatia.ib.main.modules.checkignitiononafterexchange.CheckIgnitionOnModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CheckIgnitionOnAfterExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State201CheckIgnitionOnAfterExchange
		extends AbstractMainState<CheckIgnitionOnModuleContext, ControlTreeResult> {
	/**
	 * Passed to the base class as this state's identifier. The without-exchange variant runs the
	 * same module under 11202, so this ID and the controller are the only differences between the
	 * two.
	 */
	private static final int STATE_ID = 11201;

	public State201CheckIgnitionOnAfterExchange() {
		super(STATE_ID);
	}

	@Override
	public CheckIgnitionOnModuleContext buildContext() {
		return new CheckIgnitionOnModuleContextBuilder().build();
	}

	@Override
	public ControlTreeResult runModule(CheckIgnitionOnModuleContext moduleContext) throws ControlFlowException {
		// Each call builds a new module around the given context, so no module state is carried
		// from one run to the next; a ControlFlowException propagates unchanged.
		return new CheckIgnitionOnModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ControlTreeResult moduleResult) {
		return new CheckIgnitionOnAfterExchangeController(moduleResult).calculate();
	}
}
