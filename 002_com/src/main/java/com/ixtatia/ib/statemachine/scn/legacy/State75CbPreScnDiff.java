/*
 * Ties state 52500 to its pre-diff module. buildContext makes a fresh context from its builder,
 * runModule runs the module on that context, and calculateStateResult passes the module's result
 * to a controller that chooses the next state. Each method creates its collaborator anew, so the
 * class keeps no state between calls.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModule;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModuleContext;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CbPreScnDiffController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State75CbPreScnDiff extends
		AbstractScnState<CbPreScnDiffModuleContext, ModuleResult> {
	private static final int STATE_ID = 52500;


	public State75CbPreScnDiff() {
		super(STATE_ID);
	}

	@Override
	public CbPreScnDiffModuleContext buildContext() {
		return new CbPreScnDiffModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(CbPreScnDiffModuleContext moduleContext) throws ControlFlowException {
		return new CbPreScnDiffModule(moduleContext).run();
	}

	/**
	 * On PASSED the controller moves on to State80CheckAfterCoding; every other result type goes
	 * to the standard result handling.
	 */
	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new CbPreScnDiffController(moduleResult).calculate();
	}

}
