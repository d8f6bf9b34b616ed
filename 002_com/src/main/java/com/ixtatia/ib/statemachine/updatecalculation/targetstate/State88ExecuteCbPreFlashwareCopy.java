/*
 * Runs the CB pre-flash-ware copy as a target-state step in the update calculation. A fresh
 * context is built, handed to a new copy module, and the module's ModuleResult is mapped to a
 * StateResult by State88CbPreFlashwareCopyController, which on success moves on to State99TidyUp.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State88CbPreFlashwareCopyController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State to execute CB pre-flash-ware copying (target state)
 * 
 */
public class State88ExecuteCbPreFlashwareCopy extends AbstractVpState<ExecuteCbPreFlashwareCopyModuleContext, ModuleResult> {
	
	/**
	 * Same value as the identifier used by StateVp88ExecuteCbPreFlashwareCopy.
	 */
	private static final int STATE_ID = 31600;

	public State88ExecuteCbPreFlashwareCopy() {
		super(STATE_ID);
	}

	@Override
	public ExecuteCbPreFlashwareCopyModuleContext buildContext() {
		// Each call builds a new context, so nothing is shared between runs.
		return new ExecuteCbPreFlashwareCopyModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ExecuteCbPreFlashwareCopyModuleContext moduleContext)
			throws ControlFlowException {
		// The module is used for this one run; ControlFlowException from run is propagated.
		ExecuteCbPreFlashwareCopyModule module = new ExecuteCbPreFlashwareCopyModule(moduleContext);
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The controller decides the next state from the module result alone.
		return new State88CbPreFlashwareCopyController(moduleResult).calculate();
	}

}
