/*
 * State run before the SCN difference step in the later part of the flow. It builds a pre SCN
 * difference context, runs its module, and lets CbPreScnDiffController choose the next state from
 * the result.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModule;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModuleContext;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.CbPreScnDiffController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State75CbPreScnDiff extends AbstractScnState<CbPreScnDiffModuleContext, ModuleResult> {
    /**
     * Value lies between the CVN read state and the check after coding state.
     */
    private static final int STATE_ID = 52500;

    public State75CbPreScnDiff() {
        super(STATE_ID);
    }

	@Override
	public CbPreScnDiffModuleContext buildContext() {
		return new CbPreScnDiffModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final CbPreScnDiffModuleContext context) throws ControlFlowException {
		// A new module is created per call; ControlFlowException passes through.
		return new CbPreScnDiffModule(context).run();
	}
	
	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// No context reaches the controller, only the module result.
		return new CbPreScnDiffController(moduleResult).calculate();
	}

}
