/*
 * Runs the online/offline module as one main state. buildContext makes a context from a builder
 * with no settings, runModule executes a new OnlineOfflineModule on it, and calculateStateResult
 * lets an OnlineOfflineController turn the module result into the next StateResult. Each method's
 * output type is the next method's input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModule;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleContext;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.OnlineOfflineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State01OnlineOffline
		extends AbstractMainState<OnlineOfflineModuleContext, OnlineOfflineModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10500;


	public State01OnlineOffline()
	{
		super(STATE_ID);
	}


	@Override
	public OnlineOfflineModuleContext buildContext()
	{
		return new OnlineOfflineModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public OnlineOfflineModuleResult runModule(final OnlineOfflineModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException
	{
		// Any ControlFlowException or EcuBlServiceException thrown by the module propagates
		// uncaught to the caller.
		return new OnlineOfflineModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final OnlineOfflineModuleResult moduleResult)
	{
		final OnlineOfflineController onlineOfflineController = new OnlineOfflineController(moduleResult);
		return onlineOfflineController.calculate();
	}
}
