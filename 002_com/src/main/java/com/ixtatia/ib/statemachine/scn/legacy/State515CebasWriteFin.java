/*
 * Skips the write FIN step for Cebas models without running any module. It builds no context, logs
 * that writing is suppressed and reports PASSED, then lets WriteFinControllerCebasModel decide the
 * StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.WriteFinControllerCebasModel;

public class State515CebasWriteFin extends AbstractScnState<Object,ModuleResult> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(State515CebasWriteFin.class);
	private static final int STATE_ID = 51750; 
	
	public State515CebasWriteFin() {
		super(STATE_ID);
	}

	@Override
	public Object buildContext() {
		// Null is acceptable only because runModule never reads its argument.
		return null;
	}

	@Override
	public ModuleResult runModule(Object c)  {
		// The result is always PASSED, so the controller never sees a failed module result from
		// this state.
		logger.info("suppress write Fin for cebas models");
		return new ModuleResult(ModuleResultType.PASSED);
	}

	@Override
	public StateResult calculateStateResult(ModuleResult m) {
		return new WriteFinControllerCebasModel(m).calculate();
	}
}
