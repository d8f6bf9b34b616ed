package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State500GateWriteToolService;

public class PreScnCodingProcessZKBController implements IStateController {

	private final ModulResult moduleResult;

	public PreScnCodingProcessZKBController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		// Only PASSED is routed here, to State500GateWriteToolService. Every other type, FAILED
		// included, is handed whole to StandardControllerModuleResult, which decides the next
		// state.
		switch (moduleResult.getType()) {
		case PASSED:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State500GateWriteToolService.class, ModulResultType.PASSED);
		default:
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
	}

}
