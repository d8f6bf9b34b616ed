/*
 * Maps one main state onto DoExchangeModule. A context from a new DoExchangeModuleContextBuilder
 * goes into the module, and DoExchangeController turns the module's ModuleResult into the
 * StateResult. Builder, module and controller are each created anew per call, and this class
 * stores nothing between runs.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.doexchange.DoExchangeModule;
import com.ixtatia.ib.main.modules.doexchange.DoExchangeModuleContext;
import com.ixtatia.ib.main.modules.doexchange.DoExchangeModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.DoExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State10DoExchange extends AbstractMainState<DoExchangeModuleContext, ModuleResult> {

	/**
	 * Id handed to the superclass constructor as given.
	 */
	private final static int STATE_ID = 11100;

	public State10DoExchange() {
		super(STATE_ID);
	}

	@Override
	public DoExchangeModuleContext buildContext() {
		DoExchangeModuleContextBuilder contextBuilder = new DoExchangeModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * ControlFlowException from the module is propagated, not handled.
	 */
	@Override
	public ModuleResult runModule(DoExchangeModuleContext moduleContext) throws ControlFlowException {
		return new DoExchangeModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new DoExchangeController(moduleResult).calculate();
	}

}
