/*
 * State that checks the ECU after coding. It builds a context and hands it to
 * CheckAfterCodingModuleExecuter rather than to a plain module class. The executer's result goes
 * to CheckAfterCodingStateController, which picks the next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleContext;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleContextBuilder;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleExecuter;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.CheckAfterCodingStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State80CheckAfterCoding extends AbstractScnState<CheckAfterCodingModuleContext, ModuleResult> {
	/**
	 * Value sits between the pre SCN difference state and the coding state.
	 */
	private static final int STATE_ID = 52550;
	
	public State80CheckAfterCoding() {
		super(STATE_ID);
	}

	@Override
	public CheckAfterCodingModuleContext buildContext() {
		return new CheckAfterCodingModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final CheckAfterCodingModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		// A new executer is created each call; it may throw EcuBlServiceException or
		// ControlFlowException, and neither is caught here.
		final CheckAfterCodingModuleExecuter caModule = new CheckAfterCodingModuleExecuter(moduleContext);
		return caModule.run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// The next state depends only on the executer's result.
		return new CheckAfterCodingStateController(moduleResult).calculate();
	}

}
