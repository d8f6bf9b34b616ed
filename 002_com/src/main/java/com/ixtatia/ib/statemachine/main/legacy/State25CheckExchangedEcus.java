/*
 * Wraps CheckExchangedEcusModule as a main state: the context comes from a new
 * CheckExchangedEcusModuleContextBuilder, the module runs on it and returns a
 * CheckExchangedEcusModuleResult, and CheckExchangedEcusController reduces that result to a
 * StateResult. The three overrides are linked only by their generic types; the class stores
 * nothing between them.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModule;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleContext;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleContextBuilder;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CheckExchangedEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State25CheckExchangedEcus
		extends AbstractMainState<CheckExchangedEcusModuleContext, CheckExchangedEcusModuleResult> {

	/**
	 * Passed as is to the superclass constructor.
	 */
	private final static int STATE_ID = 11300;

	public State25CheckExchangedEcus() {
		super(STATE_ID);
	}

	@Override
	public CheckExchangedEcusModuleContext buildContext() {
		CheckExchangedEcusModuleContextBuilder contextBuilder = new CheckExchangedEcusModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * ControlFlowException raised by the module is left to the caller.
	 */
	@Override
	public CheckExchangedEcusModuleResult runModule(CheckExchangedEcusModuleContext moduleContext)
			throws ControlFlowException {
		return new CheckExchangedEcusModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(CheckExchangedEcusModuleResult moduleResult) {
		return new CheckExchangedEcusController(moduleResult).calculate();
	}

}
