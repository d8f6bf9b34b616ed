/*
 * Runs one post-flash step of a sequential flash flow, mirroring the pre-flash CAN DTC
 * deactivation state. The context wraps a CAN DTC context built by the same builder type, a new
 * module runs on it, and a controller maps its ModuleResult to a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextBuilder;
import com.ixtatia.ib.flash.modules.can.IFlashCanDtcModuleContext;
import com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation.PostFlashSingleCanDtcActivationModule;
import com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation.PostFlashSingleCanDtcActivationModuleContext;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashSingleCanDtcActivationStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State67PostFlashSingleCanDtcActivation extends AbstractFlashSequentialState<PostFlashSingleCanDtcActivationModuleContext, ModuleResult> {

	private static final int STATE_ID = 0xA0F0;

	public State67PostFlashSingleCanDtcActivation() {
		super(STATE_ID);
	}

	@Override
	public PostFlashSingleCanDtcActivationModuleContext buildContext() {
		// The wrapper's constructor takes the inner context, so the inner context must be built
		// first.
		IFlashCanDtcModuleContext flashCanDtcModuleContext = new FlashCanDtcModuleContextBuilder().build();
		PostFlashSingleCanDtcActivationModuleContext moduleContext = new PostFlashSingleCanDtcActivationModuleContext(flashCanDtcModuleContext);
		return moduleContext;
	}

	@Override
	public ModuleResult runModule(PostFlashSingleCanDtcActivationModuleContext moduleContext) throws ControlFlowException {
		// A ControlFlowException from run() passes through uncaught.
		return new PostFlashSingleCanDtcActivationModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// A fresh controller for each result keeps the mapping free of state between calls.
		return new PostFlashSingleCanDtcActivationStateController(moduleResult).calculate();
	}
}
