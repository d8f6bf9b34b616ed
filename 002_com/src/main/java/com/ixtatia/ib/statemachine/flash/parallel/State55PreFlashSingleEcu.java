/*
 * Runs the parallel pre-download callback module for single ECUs. The availability flag left on
 * the shared standard context is passed to State55PreFlashSingleEcuControllerForParallel, which
 * chooses the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleCallbackModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.State55PreFlashSingleEcuControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State55PreFlashSingleEcu extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 40950;

	public State55PreFlashSingleEcu() {
		super(STATE_ID);
	}

	@Override
	public StandardModuleContextForParallel buildContext() {
		// The builder takes no arguments, so this state's data does not shape the context.
		return new StandardModuleContextForParallelBuilder().build();
	}

	@Override
	public Boolean runModule(StandardModuleContextForParallel moduleContext)
			throws ControlFlowException {

		// Any return value of run() is discarded. The outcome is the context flag read next, so
		// that read has to follow the run.
		new PreFlashDownloadSingleCallbackModuleForParallel(moduleContext).run();
		Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
		return isMinOneEcuToFlashAvailable;
	}

	@Override
	public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
		// The controller is given only this flag, and a new one is created on each call.
		return new State55PreFlashSingleEcuControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
	}

}
