/*
 * Ties state 52550 to a check that runs after coding. buildContext builds a new context, runModule
 * runs the executer on it, and calculateStateResult turns the module result into the next step
 * through CheckAfterCodingStateController. No fields besides the state id are kept, so each call
 * works only on what it is given.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleContext;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleContextBuilder;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleExecuter;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CheckAfterCodingStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State80CheckAfterCoding extends AbstractScnState<CheckAfterCodingModuleContext, ModuleResult> {
	private static final int STATE_ID = 52550;


	public State80CheckAfterCoding() {
		super(STATE_ID);
	}

	@Override
	public CheckAfterCodingModuleContext buildContext() {
		return new CheckAfterCodingModuleContextBuilder().build();
	}

	/**
	 * This method also declares EcuBlServiceException, so a service failure thrown by the executer
	 * passes out of runModule unchanged.
	 */
	@Override
	public ModuleResult runModule(CheckAfterCodingModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		return new CheckAfterCodingModuleExecuter(moduleContext).run();
	}

	/**
	 * PASSED and FAILED_IGNORE_ERROR lead on to State90Coding, FAILED exits the runner, and any
	 * other type makes the controller throw.
	 */
	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new CheckAfterCodingStateController(moduleResult).calculate();
	}
}
