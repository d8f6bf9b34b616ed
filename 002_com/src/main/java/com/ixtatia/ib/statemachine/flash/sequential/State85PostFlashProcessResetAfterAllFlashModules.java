/*
 * Performs the final post-flash reset once all modules have been flashed. buildContext makes a
 * context from a builder with no arguments. runModule runs a new reset module on that context and
 * returns its ModuleResult. calculateStateResult passes that result to a state controller, which
 * produces the StateResult. Each method creates its own builder, module or controller, and the
 * class keeps no state between calls.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.postflashfinalreset.PostFlashCbResetAfterCompleteProgModule;
import com.ixtatia.ib.flash.modules.postflashfinalreset.PostFlashProcessResetAfterAllFlashModulesModuleContext;
import com.ixtatia.ib.flash.modules.postflashfinalreset.PostFlashProcessResetAfterAllFlashModulesModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashCbResetAfterCompleteProgStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State85PostFlashProcessResetAfterAllFlashModules
		extends
		AbstractFlashSequentialState<PostFlashProcessResetAfterAllFlashModulesModuleContext, ModuleResult> {

	/**
	 * Identifier passed to the base class. It is 41600, lower than the 41650 and 41700 used by the
	 * other two states here whose names also start with 85.
	 */
	private static final int STATE_ID = 41600;

	public State85PostFlashProcessResetAfterAllFlashModules() {
		super(STATE_ID);
	}

	@Override
	public PostFlashProcessResetAfterAllFlashModulesModuleContext buildContext() {
		PostFlashProcessResetAfterAllFlashModulesModuleContext build = new PostFlashProcessResetAfterAllFlashModulesModuleContextBuilder()
				.build();
		return build;
	}

	@Override
	public ModuleResult runModule(PostFlashProcessResetAfterAllFlashModulesModuleContext moduleContext)
			throws ControlFlowException {
		// The module's class name differs from this state's name, but the generic types tie it to
		// the ProcessResetAfterAllFlashModules context.
		PostFlashCbResetAfterCompleteProgModule postFlashCbResetAfterCompleteProgModule = new PostFlashCbResetAfterCompleteProgModule(
				moduleContext);
		return postFlashCbResetAfterCompleteProgModule.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult module_result) {

		// The result is the general ModuleResult type, so the controller sees only what that type
		// exposes.
		PostFlashCbResetAfterCompleteProgStateController controller = new PostFlashCbResetAfterCompleteProgStateController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;

	}

}
