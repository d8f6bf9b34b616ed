/*
 * Checks, and may retry, the flashing of all firmware modules. buildContext makes a retry context
 * from a builder with no arguments. Unlike the full check state, which builds its context from
 * state data, this one does not use state data here. runModule runs a new retry module and returns
 * its dedicated result type. calculateStateResult hands that result to a controller, which maps it
 * to the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesContext;
import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesContextBuilder;
import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesModule;
import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesModuleResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashCheckRetryFlashingAllFwModulesStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State95PostFlashCheckRetryFlashingAllFwModules
		extends
		AbstractFlashSequentialState<PostFlashCheckRetryFlashingAllFwModulesContext, PostFlashCheckRetryFlashingAllFwModulesModuleResult> {

	/**
	 * Identifier passed to the base class. It is 42000, the second highest shown, with only the
	 * tidy-up state's 42100 above it.
	 */
	private static final int STATE_ID = 42000;

	public State95PostFlashCheckRetryFlashingAllFwModules() {
		super(STATE_ID);
	}

	@Override
	public PostFlashCheckRetryFlashingAllFwModulesContext buildContext() {
		PostFlashCheckRetryFlashingAllFwModulesContext build = new PostFlashCheckRetryFlashingAllFwModulesContextBuilder()
				.build();
		return build;
	}

	@Override
	public PostFlashCheckRetryFlashingAllFwModulesModuleResult runModule(
			PostFlashCheckRetryFlashingAllFwModulesContext context)
			throws ControlFlowException {
		// A new module is built from the given context on each call; its result is returned
		// unchanged.
		PostFlashCheckRetryFlashingAllFwModulesModule postFlashCheckRetryFlashingAllFwModulesModule = new PostFlashCheckRetryFlashingAllFwModulesModule(
				context);
		return postFlashCheckRetryFlashingAllFwModulesModule.run();
	}

	@Override
	public StateResult calculateStateResult(
			PostFlashCheckRetryFlashingAllFwModulesModuleResult module_result) {
		// The controller is given the retry result type, so any retry decision is made there and
		// not in this class.
		PostFlashCheckRetryFlashingAllFwModulesStateController controller = new PostFlashCheckRetryFlashingAllFwModulesStateController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
