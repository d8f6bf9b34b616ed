/*
 * Runs PreExchangeGateModule as a main state and passes its PreExchangeGateModuleResult to a
 * PreExchangeGateController, which decides the next StateResult. The context comes from a builder
 * with no settings.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModule;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleContext;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleContextBuilder;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.PreExchangeGateController;

public class State05PreExchangeGate
		extends AbstractMainState<PreExchangeGateModuleContext, PreExchangeGateModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10900;


	public State05PreExchangeGate()
	{
		super(STATE_ID);
	}


	@Override
	public PreExchangeGateModuleContext buildContext()
	{
		return new PreExchangeGateModuleContextBuilder().build();
	}


	@SuppressWarnings("unused")
	@Override
	public PreExchangeGateModuleResult runModule(final PreExchangeGateModuleContext moduleContext)
	{
		// No exceptions are declared, so the module's run can throw only unchecked exceptions
		// here, unlike the sibling states that declare ControlFlowException.
		return new PreExchangeGateModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final PreExchangeGateModuleResult moduleResult)
	{
		// A new controller is built for each result and holds no state between runs.
		final PreExchangeGateController preExchangeGateController = new PreExchangeGateController(moduleResult);
		return preExchangeGateController.calculate();
	}
}
