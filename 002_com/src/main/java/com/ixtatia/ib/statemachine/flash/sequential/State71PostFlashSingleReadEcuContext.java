/*
 * Runs one step of the sequential flash state machine. buildContext makes a context from a builder
 * that takes no arguments. runModule wraps that context in a new module and returns what the
 * module's run gives. calculateStateResult hands that result to a controller, which decides the
 * StateResult. The generic parameters link the steps: runModule takes the same context type that
 * buildContext returns, and calculateStateResult takes the ModuleResult that runModule returns.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.single.PostFlashSingleReadEcuContextModule;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.single.PostFlashSingleReadEcuModuleContext;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.single.PostFlashSingleReadEcuModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashSingleReadEcuContextController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State71PostFlashSingleReadEcuContext
		extends
		AbstractFlashSequentialState<PostFlashSingleReadEcuModuleContext, ModuleResult> {

	/**
	 * Identifier passed to the base class constructor; no other state shown here uses 41350.
	 */
	private static final int STATE_ID = 41350;

	public State71PostFlashSingleReadEcuContext() {
		super(STATE_ID);
	}

	@Override
	public PostFlashSingleReadEcuModuleContext buildContext() {
		PostFlashSingleReadEcuModuleContext build = new PostFlashSingleReadEcuModuleContextBuilder()
				.build();
		return build;
	}

	@Override
	public ModuleResult runModule(PostFlashSingleReadEcuModuleContext context)
			throws ControlFlowException, EcuBlServiceException {
		// A new module is made on each call, so nothing carries over from an earlier run of this
		// state.
		PostFlashSingleReadEcuContextModule postFlashCheckIdenticalRdbiAllEcusModule = new PostFlashSingleReadEcuContextModule(
				context);
		return postFlashCheckIdenticalRdbiAllEcusModule.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult module_result) {
		PostFlashSingleReadEcuContextController controller = new PostFlashSingleReadEcuContextController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
