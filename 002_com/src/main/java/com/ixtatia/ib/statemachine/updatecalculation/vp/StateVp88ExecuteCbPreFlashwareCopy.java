/*
 * Runs the CB pre-flash-ware copy as a VP-step in the update calculation, using the module,
 * context builder and controller from the VP packages. A fresh context goes into a new module, and
 * its ModuleResult is turned into a StateResult by ExecuteCbPreFlashwareCopyController.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.ExecuteCbPreFlashwareCopyController;
import com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModule;
import com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp88ExecuteCbPreFlashwareCopy
		extends AbstractVpState<ExecuteCbPreFlashwareCopyModuleContext, ModuleResult> {

	/**
	 * Same value as the target-state variant State88ExecuteCbPreFlashwareCopy.
	 */
	private static final int STATE_ID = 31600;

	public StateVp88ExecuteCbPreFlashwareCopy() {
		super(STATE_ID);
	}

	@Override
	public ExecuteCbPreFlashwareCopyModuleContext buildContext() {
		// A new context is built per call, so runs share nothing.
		return new ExecuteCbPreFlashwareCopyModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ExecuteCbPreFlashwareCopyModuleContext moduleContext)
			throws ControlFlowException {
		ExecuteCbPreFlashwareCopyModule module = new ExecuteCbPreFlashwareCopyModule(moduleContext);
		// ControlFlowException from the module is propagated unchanged.
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The next state comes entirely from the VP controller's reading of the module result.
		return new ExecuteCbPreFlashwareCopyController(moduleResult).calculate();
	}



}
