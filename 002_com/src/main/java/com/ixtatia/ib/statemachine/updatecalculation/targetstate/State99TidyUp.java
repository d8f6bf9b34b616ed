/*
 * Tidies up at the end of the target-state calculation as one state of the state machine, using
 * the same three steps as the other states. It builds a fresh context, runs TidyUpModule on it,
 * and lets State99TidyUpController turn the ModuleResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State99TidyUpController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.tidyup.TidyUpModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.tidyup.TidyUpModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.tidyup.TidyUpModuleContextBuilder;

public class State99TidyUp extends
		AbstractTargetStateState<TidyUpModuleContext, ModuleResult> {
	
	private static final int STATE_ID = 79800;

	public State99TidyUp() {
		super(STATE_ID);
	}

	@Override
	public TidyUpModuleContext buildContext() {
		return new TidyUpModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TidyUpModuleContext moduleContext) {
		return new TidyUpModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State99TidyUpController(moduleResult).calculate();
	}
}
