/*
 * Runs one post-flash step of a sequential flash flow, the Off counterpart of the pre-flash
 * suppress-ignition-detection state. An argument-free builder makes the context, a new module runs
 * it into a ModuleResult, and a controller maps that to a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionoff.SuppressIgnitionDetectionOffModule;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionoff.SuppressIgnitionDetectionOffModuleContext;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionoff.SuppressIgnitionDetectionOffModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashEthernetSuppressIgnitionDetectionOffStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State68PostFlashEthernetSuppressIgnitionDetectionOff extends AbstractFlashSequentialState<SuppressIgnitionDetectionOffModuleContext, ModuleResult> {

	private static final int STATE_ID = 0xA0D7;

	public State68PostFlashEthernetSuppressIgnitionDetectionOff() {
		super(STATE_ID);
	}

	@Override
	public SuppressIgnitionDetectionOffModuleContext buildContext() {
		// No state data is passed to this builder, so the context does not depend on data held by
		// the base class through this call.
		return new SuppressIgnitionDetectionOffModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(SuppressIgnitionDetectionOffModuleContext moduleContext) throws ControlFlowException {
		// Exceptions from run() are not caught here.
		return new SuppressIgnitionDetectionOffModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PostFlashEthernetSuppressIgnitionDetectionOffStateController(moduleResult).calculate();
	}
}
