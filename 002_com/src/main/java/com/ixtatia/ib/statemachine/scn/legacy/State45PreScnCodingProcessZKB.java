/*
 * Wraps the pre-SCN coding process ZKB step in the state hooks: a context from a builder that
 * takes no arguments, a PreScnCodingProcessZKBModule run over it, and
 * PreScnCodingProcessZKBController deciding the StateResult from the module's result. Only
 * ControlFlowException may leave runModule, and nothing here catches it.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModule;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContext;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.PreScnCodingProcessZKBController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State45PreScnCodingProcessZKB extends AbstractScnState<PreScnCodingProcessZKBModuleContext,ModuleResult> {
	
	/**
	 * Passed to the base constructor; unlike the class name's 45, the value is 51500.
	 */
	private static final int STATE_ID = 51500; 
	
	public State45PreScnCodingProcessZKB() {
		super(STATE_ID);
	}

	@Override
	public PreScnCodingProcessZKBModuleContext buildContext() {
		return new PreScnCodingProcessZKBModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(PreScnCodingProcessZKBModuleContext moduleContext) throws ControlFlowException{
		return new PreScnCodingProcessZKBModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PreScnCodingProcessZKBController(moduleResult).calculate();
	}
}
