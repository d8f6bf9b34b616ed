/*
 * Checks the flashing of all firmware modules. Unlike the other states shown here, buildContext
 * feeds the builder the state data that this class inherits. runModule runs a new check module on
 * that context and returns its dedicated result type. calculateStateResult hands that result to a
 * controller, which decides the StateResult. Any data the check needs must therefore be in the
 * state data when buildContext is called.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesContext;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesContextBuilder;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesModule;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesModuleResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashCheckFlashingAllFwModulesStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State90PostFlashCheckAllFwModules
		extends
		AbstractFlashSequentialState<PostFlashCheckFlashingAllFwModulesContext, PostFlashCheckFlashingAllFwModulesModuleResult> {

	/**
	 * Identifier passed to the base class; no other state shown here uses 41800.
	 */
	private static final int STATE_ID = 41800;

	public State90PostFlashCheckAllFwModules() {
		super(STATE_ID);
	}

	@Override
	public PostFlashCheckFlashingAllFwModulesContext buildContext() {
		// getStateData is inherited. Its content at the time of this call is what the context and
		// the module work from.
		PostFlashCheckFlashingAllFwModulesContext build = new PostFlashCheckFlashingAllFwModulesContextBuilder(
				this.getStateData()).build();
		return build;
	}

	@Override
	public PostFlashCheckFlashingAllFwModulesModuleResult runModule(
			PostFlashCheckFlashingAllFwModulesContext context)
			throws ControlFlowException {
		// The module is made fresh on each call and depends only on the context passed in.
		PostFlashCheckFlashingAllFwModulesModule postFlashCheckFlashingAllFwModulesModule = new PostFlashCheckFlashingAllFwModulesModule(
				context);
		return postFlashCheckFlashingAllFwModulesModule.run();
	}

	@Override
	public StateResult calculateStateResult(
			PostFlashCheckFlashingAllFwModulesModuleResult module_result) {
		PostFlashCheckFlashingAllFwModulesStateController controller = new PostFlashCheckFlashingAllFwModulesStateController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
