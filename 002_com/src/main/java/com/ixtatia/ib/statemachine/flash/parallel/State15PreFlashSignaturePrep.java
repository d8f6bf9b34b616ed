/*
 * Runs the signature-preparation step for parallel flashing. The context is built from this
 * state's id, a single module run produces a ModuleResult, and a dedicated controller maps that
 * result to the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.preflashjobsignature.PreFlashSignatureContextBuilderParallel;
import com.ixtatia.ib.flash.modules.preflashjobsignature.PreFlashSignatureModuleContextParallel;
import com.ixtatia.ib.flash.modules.preflashjobsignature.PreFlashSignatureModuleParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashSignatureStateControllerParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15PreFlashSignaturePrep
		extends AbstractFlashParallelState<PreFlashSignatureModuleContextParallel, ModuleResult> {

	private static final int STATE_ID = 40300;

	public State15PreFlashSignaturePrep() {
		super(STATE_ID);
	}

	@Override
	public PreFlashSignatureModuleContextParallel buildContext() {
		// Unlike builders that take no arguments, this one is given the state id, read back
		// through getStateData().
		return new PreFlashSignatureContextBuilderParallel(getStateData().getStateId()).build();
	}

	@Override
	public com.ixtatia.ib.common.ModuleResult runModule(PreFlashSignatureModuleContextParallel moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// Nothing here catches ControlFlowException or EcuBlServiceException, so both propagate to
		// the caller unchanged. The module's ModuleResult is returned as is.
		return new PreFlashSignatureModuleParallel(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PreFlashSignatureStateControllerParallel(moduleResult).calculate();
	}

}
