/*
 * Runs PreExchangeReadMasterEcuContextModule as a main state. A context built with default builder
 * settings feeds a new module, and the plain ModuleResult it returns goes to a
 * PreExchangeReadMasterEcuContextController, whose calculate gives the StateResult. In
 * StartupRunnerMainMbos this state comes right after State05PreExchangeGate and before
 * State08PreExchangeSaveCodingMasterEcu.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.preexchangereadmasterecucontext.PreExchangeReadMasterEcuContextModule;
import com.ixtatia.ib.main.modules.preexchangereadmasterecucontext.PreExchangeReadMasterEcuContextModuleContext;
import com.ixtatia.ib.main.modules.preexchangereadmasterecucontext.PreExchangeReadMasterEcuContextModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.PreExchangeReadMasterEcuContextController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State05PreExchangeReadMasterEcuContext
		extends AbstractMainState<PreExchangeReadMasterEcuContextModuleContext, ModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 11000;


	public State05PreExchangeReadMasterEcuContext()
	{
		super(STATE_ID);
	}


	@Override
	public PreExchangeReadMasterEcuContextModuleContext buildContext()
	{
		return new PreExchangeReadMasterEcuContextModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public ModuleResult runModule(final PreExchangeReadMasterEcuContextModuleContext moduleContext)
			throws ControlFlowException
	{
		// Only ControlFlowException is declared, so no other checked exception can escape the
		// module run here.
		return new PreExchangeReadMasterEcuContextModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult)
	{
		// A fresh controller is made for each result, so nothing is carried between runs.
		final PreExchangeReadMasterEcuContextController controller = new PreExchangeReadMasterEcuContextController(
				moduleResult);
		return controller.calculate();
	}
}
