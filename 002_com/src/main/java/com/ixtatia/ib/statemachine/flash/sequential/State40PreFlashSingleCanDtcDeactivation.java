/*
 * Builds, runs and evaluates one pre-flash step in a sequential flash flow. The context is made in
 * two stages: the builder first makes a CAN DTC context, which is then wrapped in this step's own
 * context type. That object goes to runModule, and the matching controller maps the resulting
 * ModuleResult to a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextBuilder;
import com.ixtatia.ib.flash.modules.can.IFlashCanDtcModuleContext;
import com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation.PreFlashSingleCanDtcDeactivationModule;
import com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation.PreFlashSingleCanDtcDeactivationModuleContext;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashSingleCanDtcDeactivationStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State40PreFlashSingleCanDtcDeactivation extends AbstractFlashSequentialState<PreFlashSingleCanDtcDeactivationModuleContext, ModuleResult> {

	/**
	 * Fixed identifier, passed to the base class once, at construction.
	 */
	private static final int STATE_ID = 0x9EFC;

	public State40PreFlashSingleCanDtcDeactivation() {
		super(STATE_ID);
	}

	@Override
	public PreFlashSingleCanDtcDeactivationModuleContext buildContext() {
		// The inner context must be built first because the outer context's constructor takes it
		// as its only argument; the post-flash activation state uses the same builder type.
		IFlashCanDtcModuleContext flashCanDtcModuleContext = new FlashCanDtcModuleContextBuilder().build();
		PreFlashSingleCanDtcDeactivationModuleContext moduleContext = new PreFlashSingleCanDtcDeactivationModuleContext(flashCanDtcModuleContext);
		return moduleContext;
	}

	@Override
	public ModuleResult runModule(PreFlashSingleCanDtcDeactivationModuleContext moduleContext) throws ControlFlowException {
		PreFlashSingleCanDtcDeactivationModule preFlashSingleCanDtcDeactivationModule = new PreFlashSingleCanDtcDeactivationModule(moduleContext);
		ModuleResult moduleResult = preFlashSingleCanDtcDeactivationModule.run();
		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PreFlashSingleCanDtcDeactivationStateController(moduleResult).calculate();
	}
}
