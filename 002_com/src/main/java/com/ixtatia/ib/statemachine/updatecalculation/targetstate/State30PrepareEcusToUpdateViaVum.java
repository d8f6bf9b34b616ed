/*
 * Runs the step that prepares ECUs for an update via VUM, as one state of the target-state
 * calculation. The context made by buildContext feeds runModule, and the ModuleResult it returns
 * feeds calculateStateResult. There State30PrepareEcusToUpdateViaVumController turns it into the
 * StateResult. Each call builds new objects, so nothing is kept between calls.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State30PrepareEcusToUpdateViaVumController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.prepvum.PrepareEcusToUpdateViaVumModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.prepvum.PrepareEcusToUpdateViaVumModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.prepvum.PrepareEcusToUpdateViaVumModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State30PrepareEcusToUpdateViaVum extends
		AbstractTargetStateState<PrepareEcusToUpdateViaVumModuleContext, ModuleResult> {
	
	private static final int STATE_ID = 70500;

	public State30PrepareEcusToUpdateViaVum() {
		super(STATE_ID);
	}

	@Override
	public PrepareEcusToUpdateViaVumModuleContext buildContext() {
		return new PrepareEcusToUpdateViaVumModuleContextBuilder().build();
	}

	@Override
	public  ModuleResult runModule(PrepareEcusToUpdateViaVumModuleContext moduleContext)
			throws ControlFlowException {
		return new PrepareEcusToUpdateViaVumModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State30PrepareEcusToUpdateViaVumController(moduleResult).calculate();
	}
}
