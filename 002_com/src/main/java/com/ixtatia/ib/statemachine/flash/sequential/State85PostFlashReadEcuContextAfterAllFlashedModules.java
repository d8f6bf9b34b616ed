/*
 * Reads ECU context after all modules have been flashed. buildContext makes a
 * PostFlashReadEcuModuleContext from the after-all builder with no arguments. runModule runs a new
 * after-all module on that context. The module returns a dedicated
 * PostFlashReadEcuContextAfterAllResult, and calculateStateResult passes it to a controller that
 * derives the StateResult. Each method creates its own helper objects, and no fields hold data
 * between calls.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllModule;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllResult;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuModuleContext;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashReadEcuContextAfterAllStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State85PostFlashReadEcuContextAfterAllFlashedModules
		extends
		AbstractFlashSequentialState<PostFlashReadEcuModuleContext, PostFlashReadEcuContextAfterAllResult> {

	/**
	 * Identifier passed to the base class; no other state shown here uses 41700.
	 */
	private static final int STATE_ID = 41700;

	public State85PostFlashReadEcuContextAfterAllFlashedModules() {
		super(STATE_ID);
	}

	@Override
	public PostFlashReadEcuModuleContext buildContext() {
		PostFlashReadEcuModuleContext build = new PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder()
				.build();
		return build;
	}

	/**
	 * runModule declares EcuBlServiceException as well as ControlFlowException, so either checked
	 * exception from the module can reach the caller.
	 */
	@Override
	public PostFlashReadEcuContextAfterAllResult runModule(PostFlashReadEcuModuleContext context)
			throws ControlFlowException, EcuBlServiceException {
		PostFlashReadEcuContextAfterAllModule postFlashReadEcuContextAfterAllModule = new PostFlashReadEcuContextAfterAllModule(
				context);
		return postFlashReadEcuContextAfterAllModule.run();
	}

	@Override
	public StateResult calculateStateResult(PostFlashReadEcuContextAfterAllResult module_result) {
		// The controller takes the specific after-all result type, not the general ModuleResult.
		PostFlashReadEcuContextAfterAllStateController controller = new PostFlashReadEcuContextAfterAllStateController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
