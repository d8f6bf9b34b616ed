/*
 * Opening VUM state, number 60400, run as a small pipeline. The context from buildContext is the
 * argument of runModule, and the ModuleResult it returns feeds calculateStateResult, which asks
 * State10GetVuiController for the next state.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State10GetVuiController;
import com.ixtatia.ib.vum.modules.getvui.GetVuiModule;
import com.ixtatia.ib.vum.modules.getvui.GetVuiModuleContext;
import com.ixtatia.ib.vum.modules.getvui.GetVuiModuleContextBuilder;

public class State10GetVui extends AbstractVumState<GetVuiModuleContext, ModuleResult> {

	/**
	 * The state number is passed to the base class, and each VUM state in this package uses a
	 * different one.
	 */
	private static final int STATE_ID = 60400;

	public State10GetVui() {
		super(STATE_ID);
	}

	@Override
	public GetVuiModuleContext buildContext() {
		return new GetVuiModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(GetVuiModuleContext context) {
		return new GetVuiModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// On a passed result the run goes to State15RegisterVuiOnVum; otherwise it skips ahead to
		// State17EvalVumReport.
		return new State10GetVuiController(moduleResult).calculate();
	}

}
