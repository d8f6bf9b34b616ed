/*
 * Runs the online step of the SCN flow. OnlineModuleContextBuilder, given the ScnOnlineUscase.SCN
 * use case, builds the context, OnlineModule runs with it, and OnlineController turns the module
 * result into a StateResult. Builder and service failures become the default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.online.OnlineModule;
import com.ixtatia.ib.scn.modules.online.OnlineModuleContext;
import com.ixtatia.ib.scn.modules.online.OnlineModuleContextBuilder;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.OnlineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State310Online extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 51000;

	/**
	 * Returns 51000, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * The only input passed in from outside is ScnOnlineUscase.SCN, given to the context builder.
	 * Passing a different ScnOnlineUscase constant there changes the context that OnlineModule
	 * runs with.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<OnlineModuleContext> contextBuilder = new OnlineModuleContextBuilder(ScnOnlineUscase.SCN);
			final OnlineModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new OnlineModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new OnlineController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException is converted to the default exit result.
			// A ControlFlowException is not caught and leaves run.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
