/*
 * Runs one post-flash step of a sequential flash flow through a fixed chain. An argument-free
 * builder makes the context, a new module runs on it and returns a ModuleResult, and a new
 * controller maps that to a StateResult. The class holds only its constant ID.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.download.postflash.PostFlashDownloadSingleEcuAuthorCallbackModule;
import com.ixtatia.ib.flash.modules.download.postflash.PostFlashDownloadSingleEcuAuthorCallbackModuleContext;
import com.ixtatia.ib.flash.modules.download.postflash.PostFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashDownloadSingleEcuAuthorCallbackStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State63PostFlashSingleEcu extends AbstractFlashSequentialState<PostFlashDownloadSingleEcuAuthorCallbackModuleContext, ModuleResult> {

	private static final int STATE_ID = 0xA0BE;

	public State63PostFlashSingleEcu() {
		super(STATE_ID);
	}

	@Override
	public PostFlashDownloadSingleEcuAuthorCallbackModuleContext buildContext() {
		return new PostFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(PostFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContext) throws ControlFlowException {
		// No exception is caught here; a ControlFlowException from run() propagates out of
		// runModule.
		return new PostFlashDownloadSingleEcuAuthorCallbackModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The controller is made for each result, so nothing from earlier runs affects this
		// mapping.
		return new PostFlashDownloadSingleEcuAuthorCallbackStateController(moduleResult).calculate();
	}
}
