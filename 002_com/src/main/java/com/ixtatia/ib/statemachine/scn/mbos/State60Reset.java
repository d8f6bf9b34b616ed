/*
 * State that resets the ECU. It builds a reset context and runs the reset module on it, and
 * ResetController picks the next state from the module result.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.reset.ResetModule;
import com.ixtatia.ib.scn.modules.reset.ResetModuleContext;
import com.ixtatia.ib.scn.modules.reset.ResetModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.ResetController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60Reset extends AbstractScnState<ResetModuleContext, ModuleResult> {
    /**
     * Value sits above the write CS state and below the CVN read state.
     */
    private static final int STATE_ID = 52300;

	public State60Reset() {
        super(STATE_ID);
    }
	
	@Override
	public ResetModuleContext buildContext() {
		return new ResetModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final ResetModuleContext moduleContext) throws ControlFlowException {
		// A new module is created per call; ControlFlowException passes to the caller.
		return new ResetModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// Only the result goes to the controller.
		return new ResetController(moduleResult).calculate();
	}

}
