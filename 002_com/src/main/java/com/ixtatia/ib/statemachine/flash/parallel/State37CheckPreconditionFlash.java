/*
 * Checks the flash preconditions for parallel mode. The module runs for its effect on the shared
 * context, and the Boolean it leaves there decides the StateResult through
 * CheckPreconditionFlashParallelStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.checkprecondition.CheckPreconditionFlashParallelModule;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.CheckPreconditionFlashParallelStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State37CheckPreconditionFlash
		extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 52950;

	public State37CheckPreconditionFlash() {
		super(STATE_ID);
	}
	
	@Override
	public StandardModuleContextForParallel buildContext() {
		return new StandardModuleContextForParallelBuilder().build();
	}

	@Override
	public Boolean runModule(StandardModuleContextForParallel moduleContext)
			throws ControlFlowException {
		// Any return value of run() is discarded. The outcome is the flag read from moduleContext
		// afterwards, so the read must follow the run.
		new CheckPreconditionFlashParallelModule(moduleContext).run();
		Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
		return isMinOneEcuToFlashAvailable;
	}

	@Override
	public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
		// A new controller is created on each call and is given only this flag.
		return new CheckPreconditionFlashParallelStateController(isMinOneEcuToFlashAvailable).calculate();
	}

}
