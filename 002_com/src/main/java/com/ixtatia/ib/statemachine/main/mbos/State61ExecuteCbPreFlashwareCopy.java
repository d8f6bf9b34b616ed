/*
 * Runs the CB pre-flashware copy as a VP state rather than a main state. buildContext creates an
 * ExecuteCbPreFlashwareCopyModuleContext, runModule runs a new ExecuteCbPreFlashwareCopyModule on
 * it and returns a ModuleResult, and calculateStateResult turns that result into a StateResult
 * through ExecuteCbPreFlashwareCopyController. The generic types link the three methods.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.ExecuteCbPreFlashwareCopyController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State61ExecuteCbPreFlashwareCopy
		extends AbstractVpState<ExecuteCbPreFlashwareCopyModuleContext, ModuleResult> {
	/**
	 * Identifier passed to AbstractVpState; it lies outside the 1xxxx range used by the main
	 * states in this package.
	 */
	private static final int STATE_ID = 31600;

	public State61ExecuteCbPreFlashwareCopy() {
		super(STATE_ID);
	}

	@Override
	public ExecuteCbPreFlashwareCopyModuleContext buildContext() {
		return new ExecuteCbPreFlashwareCopyModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ExecuteCbPreFlashwareCopyModuleContext moduleContext) throws ControlFlowException {
		// A fresh module is created per call, and its ControlFlowException reaches the caller
		// unchanged.
		return new ExecuteCbPreFlashwareCopyModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The controller maps the module's outcome to the state outcome, with no extra logic in
		// this class.
		return new ExecuteCbPreFlashwareCopyController(moduleResult).calculate();
	}
}
