/*
 * State that tidies up at the end of a run. It builds a tidy up context, runs the tidy up module,
 * and TidyUpController derives the next state from the result.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModule;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContext;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.TidyUpController;

public class State99TidyUp extends AbstractScnState<TidyUpModuleContext, ModuleResult> {

	/**
	 * The highest state identifier in this package.
	 */
	private static final int STATE_ID = 52800;

	public State99TidyUp() {
		super(STATE_ID);
	}

	@Override
	public TidyUpModuleContext buildContext() {
		return new TidyUpModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final TidyUpModuleContext context) {
		// Declares no checked exceptions, unlike most states here, so the module is not expected
		// to throw ControlFlowException.
		return new TidyUpModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		return new TidyUpController(moduleResult).calculate();
	}

}
