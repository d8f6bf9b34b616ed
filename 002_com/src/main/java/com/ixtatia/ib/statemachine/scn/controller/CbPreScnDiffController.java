package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State80CheckAfterCoding;

/**
 * controller of module Coding-Bridge Pre state SCN Diff to check of coding difference between setpoint and actual coding.
 * 
 * 
 */
public class CbPreScnDiffController implements IStateController {

	/**
	 * Must be non-null; calculate reads its type with no null check.
	 */
	private final ModuleResult moduleResult;

	/**
	 * constructor for controller of module Coding-Bridge Pre state SCN Diff
	 * 
	 * @param moduleResult
	 *            result of module
	 */
	public CbPreScnDiffController(final ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// PASSED continues with State80CheckAfterCoding. Any other type is passed unchanged to the
		// standard controller handling, which decides the outcome.
		switch (moduleResult.getType()) {
		case PASSED: {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State80CheckAfterCoding.class, ModuleResultType.PASSED);
			break;
		}
		default: {
			stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
			break;
		}
		}
		return stateResult;
	}

}
