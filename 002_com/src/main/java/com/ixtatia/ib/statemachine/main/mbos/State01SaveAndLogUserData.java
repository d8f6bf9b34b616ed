/*
 * Runs SaveAndLogUserDataModule as a main state. The builder's default context goes in and the
 * module's result comes out. calculateStateResult hands that result to an
 * OnlineOfflineGetUserDataPerformLoginController to get the StateResult. Module and controller are
 * created per call and hold no state between runs.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModule;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleContext;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.OnlineOfflineGetUserDataPerformLoginController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State01SaveAndLogUserData
		extends AbstractMainState<SaveAndLogUserDataModuleContext, SaveAndLogUserDataModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10530;


	public State01SaveAndLogUserData()
	{
		super(STATE_ID);
	}


	@Override
	public SaveAndLogUserDataModuleContext buildContext()
	{
		return new SaveAndLogUserDataModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public SaveAndLogUserDataModuleResult runModule(final SaveAndLogUserDataModuleContext moduleContext)
			throws ControlFlowException
	{
		return new SaveAndLogUserDataModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final SaveAndLogUserDataModuleResult moduleResult)
	{
		// The result is evaluated by OnlineOfflineGetUserDataPerformLoginController, whatever the
		// local variable is called.
		final OnlineOfflineGetUserDataPerformLoginController saveAndLogUserDataController = new OnlineOfflineGetUserDataPerformLoginController(
				moduleResult);
		return saveAndLogUserDataController.calculate();
	}
}
