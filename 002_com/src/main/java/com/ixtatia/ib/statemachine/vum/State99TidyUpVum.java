/*
 * Final VUM state, number 69800. It builds a TidyUpModuleContext, runs TidyUpModule on it, and
 * hands the result to TidyUpVumController, which ends the runner.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.TidyUpVumController;
import com.ixtatia.ib.vum.modules.tidyup.TidyUpModule;
import com.ixtatia.ib.vum.modules.tidyup.TidyUpModuleContext;
import com.ixtatia.ib.vum.modules.tidyup.TidyUpModuleContextBuilder;

public class State99TidyUpVum extends AbstractVumState<TidyUpModuleContext, ModuleResult> {

	private static final int STATE_ID = 69800;

	public State99TidyUpVum() {
		super(STATE_ID);
	}

	@Override
	public TidyUpModuleContext buildContext() {
		return new TidyUpModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TidyUpModuleContext context) {
		return new TidyUpModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// TidyUpVumController returns EXIT_RUNNER whatever the tidy-up result is.
		return new TidyUpVumController(moduleResult).calculate();
	}

}
