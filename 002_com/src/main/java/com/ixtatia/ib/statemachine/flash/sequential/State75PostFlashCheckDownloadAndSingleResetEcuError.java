/*
 * Checks the download and resets an ECU after an error, as one step of the sequential flash state
 * machine. buildContext makes a context from a builder with no arguments. runModule runs the
 * sequential variant of the module on that context and returns a PostFlashCheckRetryModuleResult
 * rather than a plain ModuleResult. calculateStateResult gives that result to a controller, which
 * turns it into the StateResult. The class has no instance fields, so each call depends only on
 * the argument it is given.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.postflashcheck.check.PostFlashCheckRetryModuleResult;
import com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror.PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext;
import com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror.PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder;
import com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror.PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashCheckDownloadAndSingleResetEcuErrorController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State75PostFlashCheckDownloadAndSingleResetEcuError
		extends
		AbstractFlashSequentialState<PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext, PostFlashCheckRetryModuleResult> {

	/**
	 * Identifier passed to the base class; no other state shown here uses 41400.
	 */
	private static final int STATE_ID = 41400;

	public State75PostFlashCheckDownloadAndSingleResetEcuError() {
		super(STATE_ID);
	}

	@Override
	public PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext buildContext() {
		PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext build = new PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder()
				.build();
		return build;
	}

	@Override
	public PostFlashCheckRetryModuleResult runModule(
			PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext moduleContext)
			throws ControlFlowException {
		// The module is built fresh from the given context, and its run result is returned
		// unchanged, so any ControlFlowException it throws leaves this method.
		PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential postFlashCheckAllIdenticalRdbiModuleForSequential = new PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential(
				moduleContext);
		return postFlashCheckAllIdenticalRdbiModuleForSequential.run();
	}

	@Override
	public StateResult calculateStateResult(
			PostFlashCheckRetryModuleResult module_result) {

		// The state adds no decision logic of its own; the controller alone maps the retry result
		// to the next StateResult.
		PostFlashCheckDownloadAndSingleResetEcuErrorController controller = new PostFlashCheckDownloadAndSingleResetEcuErrorController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;

	}

}
