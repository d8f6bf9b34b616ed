package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State25PreScnCleanup;

/**
 * controller of module check Dbl cache state to define next state.
 * 
 * 
 */
public class CheckDblCacheController implements IStateController {

	private final ModuleResult moduleResult;
	/**
	 * Successor used by the standard handling when the module passes.
	 */
	private final Class<? extends IState> continuePassedState = State25PreScnCleanup.class;

	/**
	 * constructor for controller of module check Dbl cache state
	 * 
	 * @param statusModule
	 *            status of module
	 */
	public CheckDblCacheController(final ModuleResult statusModule) {
		this.moduleResult = statusModule;
	}

	@Override
	public StateResult calculate() {
		// No result type is handled locally; every type, including PASSED, is decided by the
		// standard handling with State25PreScnCleanup as its continue state.
		return new StandardControllerModuleResult(continuePassedState).calculateStateResult(moduleResult);
	}

}
