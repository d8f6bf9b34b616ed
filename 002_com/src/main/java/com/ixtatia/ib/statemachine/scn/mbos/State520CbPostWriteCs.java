/*
 * State run after CS writing. It builds a post write CS context, runs the matching module, and
 * lets CbPostWriteCsController pick the next state from the result.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModule;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModuleContext;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.CbPostWriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520CbPostWriteCs extends AbstractScnState<CbPostWriteCsModuleContext, ModuleResult> {
	/**
	 * Lower than the pre write and write CS states, even though the pre write state runs before
	 * it.
	 */
	private static final int STATE_ID = 51800;

	public State520CbPostWriteCs() {
		super(STATE_ID);
	}

	@Override
	public CbPostWriteCsModuleContext buildContext() {
		return new CbPostWriteCsModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final CbPostWriteCsModuleContext context) throws ControlFlowException {
		// A new module is created per call; ControlFlowException from it passes through to the
		// caller.
		return new CbPostWriteCsModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// The next state depends only on the module result.
		return new CbPostWriteCsController(moduleResult).calculate();
	}

}
