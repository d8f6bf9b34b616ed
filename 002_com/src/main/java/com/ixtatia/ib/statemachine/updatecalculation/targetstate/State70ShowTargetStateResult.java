/*
 * Shows the target-state result as one state of the update calculation. buildContext makes a
 * ShowTargetStateResultModuleContext, and runModule runs it with
 * ShowUpdateSwCalculationResultModuleMbos. The resulting ModuleResult goes to
 * State70ShowTargetStateResultController, which picks the StateResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State70ShowTargetStateResultController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.tsresult.ShowTargetStateResultModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.tsresult.ShowTargetStateResultModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.targetstate.modules.tsresult.ShowUpdateSwCalculationResultModuleMbos;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70ShowTargetStateResult extends
		AbstractTargetStateState<ShowTargetStateResultModuleContext, ModuleResult> {
	
	private static final int STATE_ID = 70800;

	public State70ShowTargetStateResult() {
		super(STATE_ID);
	}

	@Override
	public ShowTargetStateResultModuleContext buildContext() {
		return new ShowTargetStateResultModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ShowTargetStateResultModuleContext moduleContext)
			throws ControlFlowException {
		// Any ControlFlowException from run is passed to the caller uncaught.
		return new ShowUpdateSwCalculationResultModuleMbos(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State70ShowTargetStateResultController(moduleResult).calculate();
	}
}
