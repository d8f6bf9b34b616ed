/*
 * Main-flow state 10500 built on AbstractMainState. buildContext makes a fresh context with
 * OnlineOfflineModuleContextBuilder, and runModule runs a new OnlineOfflineModule on the given
 * context. calculateStateResult passes the resulting OnlineOfflineModuleResult to a new
 * OnlineOfflineController, whose calculate gives the StateResult. The generic parameters tie the
 * three steps together by type.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModule;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleContext;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.OnlineOfflineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State01OnlineOffline extends AbstractMainState<OnlineOfflineModuleContext, OnlineOfflineModuleResult> {
	
	private static final int STATE_ID = 10500;

	public State01OnlineOffline() {
		super(STATE_ID);
	}

	@Override
	public OnlineOfflineModuleContext buildContext() {
		return new OnlineOfflineModuleContextBuilder().build();
	}

	@Override
	public OnlineOfflineModuleResult runModule(OnlineOfflineModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		
		return new OnlineOfflineModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(OnlineOfflineModuleResult moduleResult) {
		
		return new OnlineOfflineController(moduleResult).calculate();
	}
}
