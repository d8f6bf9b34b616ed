/*
 * Runs the online step through three hooks: buildContext makes an online module context for the
 * ScnOnlineUscase.SCN use case, runModule runs an OnlineModule on the context it is handed, and
 * calculateStateResult turns that module's ModuleResult into a StateResult through
 * OnlineController. No fields are kept, so each hook works only on its argument.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.online.OnlineModule;
import com.ixtatia.ib.scn.modules.online.OnlineModuleContext;
import com.ixtatia.ib.scn.modules.online.OnlineModuleContextBuilder;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.OnlineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State310Online extends AbstractScnState<OnlineModuleContext,ModuleResult> {
	
	/**
	 * Passed once to the base constructor; the 310 in the class name is not this value.
	 */
	private static final int STATE_ID = 51000; 
	
	public State310Online() {
		super(STATE_ID);
	}
	
	
	@Override
	public OnlineModuleContext buildContext() {
		return new OnlineModuleContextBuilder(ScnOnlineUscase.SCN).build();
	}

	@Override
	public ModuleResult runModule(OnlineModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		return new OnlineModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new OnlineController(moduleResult).calculate();
	}

}
