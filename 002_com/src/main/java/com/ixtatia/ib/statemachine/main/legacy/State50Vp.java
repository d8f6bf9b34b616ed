/*
 * Maps a main state onto VpStartupModule: a context from VpStartupModuleContextBuilder goes into
 * the module, and VpStartupController turns the module's VpStartupModuleResult, a type specific to
 * this module, into the StateResult. Nothing is stored between calls.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.vpstartup.VpStartupModule;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleContext;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleContextBuilder;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.VpStartupController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State50Vp extends AbstractMainState<VpStartupModuleContext, VpStartupModuleResult> {

	/**
	 * Passed to the superclass constructor unchanged.
	 */
	private final static int STATE_ID = 11700;

	public State50Vp() {
		super(STATE_ID);
	}

	@Override
	public VpStartupModuleContext buildContext() {
		VpStartupModuleContextBuilder contextBuilder = new VpStartupModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * A new module is built for every run; ControlFlowException propagates to the caller.
	 */
	@Override
	public VpStartupModuleResult runModule(VpStartupModuleContext moduleContext) throws ControlFlowException {
		return new VpStartupModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(VpStartupModuleResult moduleResult) {
		return new VpStartupController(moduleResult).calculate();
	}

}
