/*
 * State run before CS writing. It builds a pre write CS context and runs the matching module on
 * it. CbPreWriteCsController then maps the result to the next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModule;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModuleContext;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.CbPreWriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520CbPreWriteCs extends AbstractScnState<CbPreWriteCsModuleContext, ModuleResult> {
	/**
	 * Value lies between the post write CS state and the write CS state.
	 */
	private static final int STATE_ID = 51900;

	public State520CbPreWriteCs() {
		super(STATE_ID);
	}

	@Override
	public CbPreWriteCsModuleContext buildContext() {
		return new CbPreWriteCsModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final CbPreWriteCsModuleContext context) throws ControlFlowException {
		// A new module is created per call; ControlFlowException passes to the caller.
		return new CbPreWriteCsModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// No context is given to the controller, only the result.
		return new CbPreWriteCsController(moduleResult).calculate();
	}

}
