/*
 * Ties state 52800 to the tidy-up module. It builds a context, runs TidyUpModule on it, and passes
 * the result to TidyUpController to pick what follows. The class holds no state besides its id.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModule;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContext;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.TidyUpController;

public class State99TidyUp extends AbstractScnState<TidyUpModuleContext, ModuleResult> {
	private static final int STATE_ID = 52800;
	
	public State99TidyUp() {
		super(STATE_ID);
	}

	@Override
	public TidyUpModuleContext buildContext() {
		return new TidyUpModuleContextBuilder().build();
	}

	/**
	 * Unlike the other states, this runModule declares no checked exception, so TidyUpModule.run
	 * cannot throw one through it.
	 */
	@Override
	public ModuleResult runModule(TidyUpModuleContext moduleContext) {
		return new TidyUpModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new TidyUpController(moduleResult).calculate();
	}
}
