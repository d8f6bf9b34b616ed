package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State25PreScnCleanup;

/**
 * Every result type goes through StandardControllerModuleResult. State25PreScnCleanup is passed in
 * as the state to continue with on pass.
 */
public class CheckDblCacheController implements IStateController {


	private final ModuleResult moduleResult;
	/**
	 * This is fixed per class, so each instance uses the same target.
	 */
	private final Class<? extends IState> continuePassedState = State25PreScnCleanup.class;

	public CheckDblCacheController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		return new StandardControllerModuleResult(continuePassedState).calculateStateResult(moduleResult);
	}

}
