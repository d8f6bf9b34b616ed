/*
 * Runs the parallel author-callback module for ZKB ECUs. The availability flag it leaves on the
 * shared standard context is passed to PreFlashZKBCBStateControllerForParallel, which chooses the
 * StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashZKBCBStateControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State45PreFlashZKBCB extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 40800;

	public State45PreFlashZKBCB() {
		super(STATE_ID);
	}

	@Override
	public StandardModuleContextForParallel buildContext() {
		// The standard parallel context is built without arguments, as in the other states that
		// use it.
		return new StandardModuleContextForParallelBuilder().build();
	}

	@Override
	public Boolean runModule(StandardModuleContextForParallel moduleContext)
			throws ControlFlowException {

		// Any return value of run() is discarded. Only the flag read from moduleContext afterwards
		// leaves this method.
		new PreFlashZKBAuthorCallbackModuleForParallel(moduleContext).run();
		Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
		return isMinOneEcuToFlashAvailable;
	}

	@Override
	public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
		// The controller receives only this flag, and a new one is created on each call.
		return new PreFlashZKBCBStateControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
	}

}
