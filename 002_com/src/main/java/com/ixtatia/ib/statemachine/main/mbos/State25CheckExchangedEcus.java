/*
 * Checks the exchanged ECUs as a single state. buildContext produces a
 * CheckExchangedEcusModuleContext from its builder, runModule runs a fresh
 * CheckExchangedEcusModule on it, and calculateStateResult passes the module's result to
 * CheckExchangedEcusController, which decides the StateResult. Because of the shared generic
 * types, each step's output is exactly the next step's input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModule;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleContext;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleContextBuilder;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CheckExchangedEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State25CheckExchangedEcus
		extends AbstractMainState<CheckExchangedEcusModuleContext, CheckExchangedEcusModuleResult> {
	/**
	 * Identifier for this state, handed once to the base constructor.
	 */
	private static final int STATE_ID = 11300;

	public State25CheckExchangedEcus() {
		super(STATE_ID);
	}

	@Override
	public CheckExchangedEcusModuleContext buildContext() {
		return new CheckExchangedEcusModuleContextBuilder().build();
	}

	@Override
	public CheckExchangedEcusModuleResult runModule(CheckExchangedEcusModuleContext moduleContext)
			throws ControlFlowException {
		// The module is constructed per call from the supplied context; its ControlFlowException
		// is declared and left to the caller.
		return new CheckExchangedEcusModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(CheckExchangedEcusModuleResult moduleResult) {
		// The controller alone maps the module result onto a StateResult; this class adds nothing
		// to that decision.
		return new CheckExchangedEcusController(moduleResult).calculate();
	}

}
