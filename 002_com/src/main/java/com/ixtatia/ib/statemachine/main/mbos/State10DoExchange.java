/*
 * Runs DoExchangeModule as a main state. A context from a builder with no settings goes to a new
 * module, and the returned ModuleResult is turned into the next StateResult by a
 * DoExchangeController. In StartupRunnerMainMbos it follows State08PreExchangeSaveCodingMasterEcu
 * and precedes both ignition-check states.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.doexchange.DoExchangeModule;
import com.ixtatia.ib.main.modules.doexchange.DoExchangeModuleContext;
import com.ixtatia.ib.main.modules.doexchange.DoExchangeModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.DoExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State10DoExchange
		extends AbstractMainState<DoExchangeModuleContext, ModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 11100;


	public State10DoExchange()
	{
		super(STATE_ID);
	}


	@Override
	public DoExchangeModuleContext buildContext()
	{
		return new DoExchangeModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public ModuleResult runModule(final DoExchangeModuleContext moduleContext)
			throws ControlFlowException
	{
		// Only ControlFlowException is declared, so no other checked exception can escape the
		// exchange module here.
		return new DoExchangeModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult)
	{
		final DoExchangeController controller = new DoExchangeController(moduleResult);
		return controller.calculate();
	}
}
