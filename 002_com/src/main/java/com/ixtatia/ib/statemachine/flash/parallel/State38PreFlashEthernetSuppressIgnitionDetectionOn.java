/*
 * Turns ignition-detection suppression on before parallel flashing. The module runs against its
 * own context type, and the availability flag it leaves on that context is passed to a state
 * controller that chooses the next StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.suppressignitiondetectionon.SuppressIgnitionDetectionOnModuleContextForParallel;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionon.SuppressIgnitionDetectionOnModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionon.SuppressIgnitionDetectionOnModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashEthernetSuppressIgnitionDetectionOnStateControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State38PreFlashEthernetSuppressIgnitionDetectionOn extends
		AbstractFlashParallelState<SuppressIgnitionDetectionOnModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 40925;

	public State38PreFlashEthernetSuppressIgnitionDetectionOn() {
		super(STATE_ID);
	}

	@Override
	public SuppressIgnitionDetectionOnModuleContextForParallel buildContext() {
		// The builder takes no arguments, so nothing from this state's data shapes the context.
		return new SuppressIgnitionDetectionOnModuleContextForParallelBuilder().build();
	}

	@Override
	public Boolean runModule(SuppressIgnitionDetectionOnModuleContextForParallel moduleContext)
			throws ControlFlowException {
		// The module's run() result is not kept. The state acts only on the context flag read on
		// the next line, which is why that read comes after the run.
		new SuppressIgnitionDetectionOnModuleForParallel(moduleContext).run();
		Boolean moduleResult = moduleContext.isMinOneEcuToFlashAvailable();
		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(Boolean moduleResult) {
		// Receives the Boolean read from the context in runModule; the controller gets nothing
		// else.
		return new PreFlashEthernetSuppressIgnitionDetectionOnStateControllerForParallel(moduleResult).calculate();
	}

}
