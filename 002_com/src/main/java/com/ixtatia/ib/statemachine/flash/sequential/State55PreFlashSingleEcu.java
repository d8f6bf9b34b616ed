/*
 * Runs one pre-flash step of a sequential flash flow by chaining three overrides whose types must
 * match. The context from buildContext is the argument of runModule, and the
 * PreFlashDownloadSingleEcuAuthorCallbackResult it returns is the argument of
 * calculateStateResult. Only the constant ID lives in the object, so repeated calls share nothing
 * here.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackModule;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackModuleContext;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashDownloadSingleEcuAuthorCallbackStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State55PreFlashSingleEcu extends AbstractFlashSequentialState<PreFlashDownloadSingleEcuAuthorCallbackModuleContext, PreFlashDownloadSingleEcuAuthorCallbackResult> {

	private static final int STATE_ID = 0x9FF6;

	public State55PreFlashSingleEcu() {
		super(STATE_ID);
	}

	@Override
	public PreFlashDownloadSingleEcuAuthorCallbackModuleContext buildContext() {
		// Built without arguments, so the context holds only what the builder gathers itself.
		return new PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder().build();
	}

	@Override
	public PreFlashDownloadSingleEcuAuthorCallbackResult runModule(PreFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContext) throws ControlFlowException {
		// A module is constructed on each call, and its result is returned unchanged.
		return new PreFlashDownloadSingleEcuAuthorCallbackModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(PreFlashDownloadSingleEcuAuthorCallbackResult moduleResult) {
		return new PreFlashDownloadSingleEcuAuthorCallbackStateController(moduleResult).calculate();
	}
}
