/*
 * Runs the write CS step and stores the built context in a field so WriteCsController can read it
 * alongside the module result. buildContext must run before calculateStateResult on the same
 * instance; otherwise the controller receives null as its context.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModule;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContext;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.WriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520WriteCs extends AbstractScnState<WriteCsModuleContext,ModuleResult> {
	
	private static final int STATE_ID = 52000; 
	private WriteCsModuleContext context;
	
	public State520WriteCs() {
		super(STATE_ID);
	}
	
	@Override
	public WriteCsModuleContext buildContext() {
		context = new WriteCsModuleContextBuilder().build();
		return context;
	}

	@Override
	public ModuleResult runModule(WriteCsModuleContext c) throws ControlFlowException, EcuBlServiceException {
		return new WriteCsModule(c).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult m) {
		return new WriteCsController(context,m).calculate();
	}
}
