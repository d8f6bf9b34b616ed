/*
 * Processes the ECU after flashing, as one sequential state. buildContext makes a context from a
 * builder with no arguments. runModule runs a new processing module on it and returns its
 * ModuleResult. calculateStateResult passes that result to a controller, which yields the
 * StateResult. No fields are kept, so separate calls share nothing except the objects passed
 * between them.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.postflashprocesscb.PostFlashProcessCbModule;
import com.ixtatia.ib.flash.modules.postflashprocesscb.PostFlashProcessCbModuleContext;
import com.ixtatia.ib.flash.modules.postflashprocesscb.PostFlashProcessCbModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashProcessCbStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State92PostFlashCbEcu
		extends
		AbstractFlashSequentialState<PostFlashProcessCbModuleContext, ModuleResult> {

	/**
	 * Identifier passed to the base class; no other state shown here uses 41900.
	 */
	private static final int STATE_ID = 41900;

	public State92PostFlashCbEcu() {
		super(STATE_ID);
	}

	@Override
	public PostFlashProcessCbModuleContext buildContext() {
		PostFlashProcessCbModuleContext build = new PostFlashProcessCbModuleContextBuilder()
				.build();

		return build;
	}

	@Override
	public ModuleResult runModule(PostFlashProcessCbModuleContext moduleContext)
			throws ControlFlowException {
		PostFlashProcessCbModule postFlashProcessCbModule = new PostFlashProcessCbModule(
				moduleContext);
		return postFlashProcessCbModule.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult module_result) {
		// The controller alone decides the outcome from the ModuleResult.
		PostFlashProcessCbStateController controller = new PostFlashProcessCbStateController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
