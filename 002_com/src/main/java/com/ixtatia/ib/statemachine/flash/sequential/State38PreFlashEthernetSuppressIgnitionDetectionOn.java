/*
 * Wraps one step of a sequential flash flow as a state whose overrides chain by type: buildContext
 * yields the context that runModule takes, and the ModuleResult from runModule is what
 * calculateStateResult maps to a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionon.SuppressIgnitionDetectionOnModule;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionon.SuppressIgnitionDetectionOnModuleContext;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionon.SuppressIgnitionDetectionOnModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashEthernetSuppressIgnitionDetectionOnStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State38PreFlashEthernetSuppressIgnitionDetectionOn extends AbstractFlashSequentialState<SuppressIgnitionDetectionOnModuleContext, ModuleResult> {

	/**
	 * Fixed identifier, passed to the base class once, at construction.
	 */
	private static final int STATE_ID = 0x9FDD;

	public State38PreFlashEthernetSuppressIgnitionDetectionOn() {
		super(STATE_ID);
	}

	@Override
	public SuppressIgnitionDetectionOnModuleContext buildContext() {
		return new SuppressIgnitionDetectionOnModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(SuppressIgnitionDetectionOnModuleContext moduleContext) throws ControlFlowException {
		// A fresh module is made and run on each call; a ControlFlowException from run() is not
		// caught here and reaches the caller.
		return new SuppressIgnitionDetectionOnModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// A new controller is built for each result, so no outcome is kept from one call to the
		// next.
		return new PreFlashEthernetSuppressIgnitionDetectionOnStateController(moduleResult).calculate();
	}
}
