/*
 * Runs the ECU-preparation step for parallel flashing. A standard parallel context feeds
 * PreFlashEcuPreparationModuleForParallel, and the ModuleResult it returns goes to
 * PreFlashEcuPrepControllerForParallel to choose the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashEcuPrepControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20PreFlashEcuPrep
		extends AbstractFlashParallelState<StandardModuleContextForParallel, ModuleResult> {

	private static final int STATE_ID = 40400;

	public State20PreFlashEcuPrep() {
		super(STATE_ID);
	}

	@Override
	public StandardModuleContextForParallel buildContext() {
		// The builder takes no arguments, so the context draws on nothing from this state's data.
		return new StandardModuleContextForParallelBuilder().build();
	}

	@Override
	public ModuleResult runModule(StandardModuleContextForParallel moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// Both declared exceptions pass straight through; nothing is caught or wrapped here.
		return new PreFlashEcuPreparationModuleForParallel(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PreFlashEcuPrepControllerForParallel(moduleResult).calculate();
	}

}
