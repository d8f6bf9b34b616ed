/*
 * State that reads the CVN for redocumentation. It builds a context from a new builder and runs
 * the matching module on it. GetCvnForRedocController then turns the result into the next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModule;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModuleContext;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.GetCvnForRedocController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70GetCvnForRedoc extends AbstractScnState<GetCvnForRedocModuleContext, ModuleResult> {
    /**
     * Value falls between the reset state and the pre SCN difference state.
     */
    private static final int STATE_ID = 52400;

	public State70GetCvnForRedoc() {
        super(STATE_ID);
    }
	
	@Override
	public GetCvnForRedocModuleContext buildContext() {
		return new GetCvnForRedocModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final GetCvnForRedocModuleContext moduleContext) throws ControlFlowException{
		// A new module is created for each call; ControlFlowException is passed on to the caller.
		return new GetCvnForRedocModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// The controller works from the module result alone.
		return new GetCvnForRedocController(moduleResult).calculate();
	}
}
