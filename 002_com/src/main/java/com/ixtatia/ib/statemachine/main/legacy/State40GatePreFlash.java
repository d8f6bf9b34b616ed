/*
 * Connects a main state to GatePreFlashModule: a GatePreFlashModuleContext from a new builder is
 * run through the module, and GatePreFlashController maps the GatePreFlashModuleResult to a
 * StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModule;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleContext;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleContextBuilder;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.GatePreFlashController;

public class State40GatePreFlash extends AbstractMainState<GatePreFlashModuleContext, GatePreFlashModuleResult> {

	/**
	 * Id forwarded to AbstractMainState as is.
	 */
	private final static int STATE_ID = 11600;

	public State40GatePreFlash() {
		super(STATE_ID);
	}

	@Override
	public GatePreFlashModuleContext buildContext() {
		GatePreFlashModuleContextBuilder contextBuilder = new GatePreFlashModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * Unlike the sibling states, this runModule has no throws clause; if GatePreFlashModule.run
	 * ever declares a checked exception, this signature has to change too.
	 */
	@Override
	public GatePreFlashModuleResult runModule(GatePreFlashModuleContext moduleContext) {
		return new GatePreFlashModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(GatePreFlashModuleResult moduleResult) {
		return new GatePreFlashController(moduleResult).calculate();
	}

}
