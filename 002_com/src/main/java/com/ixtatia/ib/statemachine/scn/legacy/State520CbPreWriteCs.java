/*
 * Performs the CB pre-write CS step: a fresh context from CbPreWriteCsModuleContextBuilder, a
 * CbPreWriteCsModule run on whatever context is passed in, and CbPreWriteCsController mapping the
 * module result to a StateResult. Unlike the post-write state it keeps no field, since its
 * controller needs only the result.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModule;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModuleContext;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CbPreWriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520CbPreWriteCs extends AbstractScnState<CbPreWriteCsModuleContext,ModuleResult> {
	
	/**
	 * Base-class identifier; it shares the 520 name prefix with other states but not its value.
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
	public ModuleResult runModule(CbPreWriteCsModuleContext c)throws ControlFlowException {
		return new CbPreWriteCsModule(c).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult m) {
		return new CbPreWriteCsController(m).calculate();
	}
}
