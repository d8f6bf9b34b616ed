/*
 * Wraps OnlineOfflineGetFdokModule as a main state. A context from a builder with no settings
 * feeds a new module, and its result is judged by an OnlineOfflineGetFdokController, whose
 * StateResult decides where the runner goes. A fresh module and controller are made on every call,
 * so this class keeps nothing between runs.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModule;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleContext;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.OnlineOfflineGetFdokController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State01OnlineOfflineGetFdok
		extends AbstractMainState<OnlineOfflineGetFdokModuleContext, OnlineOfflineGetFdokModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10520;


	public State01OnlineOfflineGetFdok()
	{
		super(STATE_ID);
	}


	@Override
	public OnlineOfflineGetFdokModuleContext buildContext()
	{
		return new OnlineOfflineGetFdokModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public OnlineOfflineGetFdokModuleResult runModule(final OnlineOfflineGetFdokModuleContext moduleContext)
			throws ControlFlowException
	{
		// Only ControlFlowException is declared, so the module's run cannot let any other checked
		// exception through here.
		return new OnlineOfflineGetFdokModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final OnlineOfflineGetFdokModuleResult moduleResult)
	{
		final OnlineOfflineGetFdokController onlineOfflineGetFdokController = new OnlineOfflineGetFdokController(
				moduleResult);
		return onlineOfflineGetFdokController.calculate();
	}
}
