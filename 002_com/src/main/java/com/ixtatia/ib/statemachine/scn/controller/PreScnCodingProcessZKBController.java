/*
 * Routes the state machine after the ZKB pre-coding process. A PASSED result continues to
 * State500GateWriteToolService, and StandardControllerModuleResult decides the outcome for every
 * other result type.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State500GateWriteToolService;

public class PreScnCodingProcessZKBController implements IStateController {

	private final ModuleResult moduleResult;

	public PreScnCodingProcessZKBController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State500GateWriteToolService.class, ModuleResultType.PASSED);
		// Failures are not mapped here, so any change to the shared standard controller changes
		// this branch too.
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
