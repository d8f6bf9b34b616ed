/*
 * Runs the CB post-write CS step and keeps the built context in a field, because
 * calculateStateResult needs two flags from it besides the module result. buildContext must run
 * first on the same instance: calculateStateResult reads the field and would throw
 * NullPointerException while it is still null.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModule;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModuleContext;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CbPostWriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520CbPostWriteCs extends AbstractScnState<CbPostWriteCsModuleContext,ModuleResult> {
	
	private static final int STATE_ID = 51800; 
	/**
	 * Set only by buildContext and read only by calculateStateResult.
	 */
	private CbPostWriteCsModuleContext moduleContext;
	
	public State520CbPostWriteCs() {
		super(STATE_ID);
	}

	@Override
	public CbPostWriteCsModuleContext buildContext() {
		moduleContext= new CbPostWriteCsModuleContextBuilder().build();
		return moduleContext;
	}

	@Override
	public ModuleResult runModule(CbPostWriteCsModuleContext moduleContext) throws ControlFlowException{
		// The parameter, not the field, is run here; calculateStateResult reads its flags from the
		// field set by buildContext.
		return new CbPostWriteCsModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) throws ControlFlowException {
		return new CbPostWriteCsController(moduleResult,moduleContext.isStartScnFlagIgnoredForSecureCodingRelevantEcu(),
				moduleContext.isEcuSecureCodingRelevant()).calculate();
	}
}
