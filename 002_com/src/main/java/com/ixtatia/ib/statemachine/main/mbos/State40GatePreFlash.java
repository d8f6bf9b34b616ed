/*
 * Runs the pre-flash gate as one state. buildContext creates a GatePreFlashModuleContext,
 * runModule runs a new GatePreFlashModule on it, and calculateStateResult lets
 * GatePreFlashController turn the GatePreFlashModuleResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModule;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleContext;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleContextBuilder;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.GatePreFlashController;

public class State40GatePreFlash extends AbstractMainState<GatePreFlashModuleContext, GatePreFlashModuleResult> {
	/**
	 * State identifier passed to AbstractMainState.
	 */
	private static final int STATE_ID = 11600;

	public State40GatePreFlash() {
		super(STATE_ID);
	}

	@Override
	public GatePreFlashModuleContext buildContext() {
		return new GatePreFlashModuleContextBuilder().build();
	}

	@Override
	public GatePreFlashModuleResult runModule(GatePreFlashModuleContext moduleContext) {
		return new GatePreFlashModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(GatePreFlashModuleResult moduleResult) {
		return new GatePreFlashController(moduleResult).calculate();
	}
}
