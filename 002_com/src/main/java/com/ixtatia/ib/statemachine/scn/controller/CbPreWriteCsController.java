package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State520WriteCs;

/**
 * controller of module Coding-Bridge Pre state write-cs to define next state.
 * 
 * 
 */
public class CbPreWriteCsController implements IStateController {

	/**
	 * Must be non-null; calculate reads its type directly.
	 */
	private final ModuleResult modulResult;

	/**
	 * constructor for controller of module Coding-Bridge Pre state write-cs
	 * 
	 * @param statusModule
	 *            status of module
	 */
	public CbPreWriteCsController(final ModuleResult statusModule) {
		this.modulResult = statusModule;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// Only PASSED is handled here, continuing with State520WriteCs. All other types are left
		// to StandardControllerModuleResult.
		switch (modulResult.getType()) {
		case PASSED: {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520WriteCs.class, ModuleResultType.PASSED);
			break;
		}
		default: {
			stateResult = new StandardControllerModuleResult().calculateStateResult(modulResult);
			break;
		}
		}
		return stateResult;
	}

}
