/*
 * Performs the standard write FIN step: a context from WriteFinModuleContextBuilder, a
 * WriteFinModule run over it, and WriteFinControllerStandard turning the result into a
 * StateResult. It is the counterpart of the Cebas state, which skips the module and uses the Cebas
 * controller instead.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.WriteFin.WriteFinModule;
import com.ixtatia.ib.scn.modules.WriteFin.WriteFinModuleContext;
import com.ixtatia.ib.scn.modules.WriteFin.WriteFinModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.WriteFinControllerStandard;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State522WriteFin extends AbstractScnState<WriteFinModuleContext,ModuleResult> {
	
	/**
	 * Base-class identifier; the 522 in the class name is not this value.
	 */
	private static final int STATE_ID = 52200; 
	
	public State522WriteFin() {
		super(STATE_ID);
	}
	
	@Override
	public WriteFinModuleContext buildContext() {
		return new WriteFinModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(WriteFinModuleContext moduleContext) throws ControlFlowException {
		return new WriteFinModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new WriteFinControllerStandard(moduleResult).calculate();
	}
}
