/*
 * Acts on the gate decision of GateScnCodingModule rather than a general ModuleResult.
 * ContinueToScnCoding leads to State101GetMbSnrByService, SkipScnCoding jumps straight to
 * State90Coding, and any other value stops the runner as failed.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModule;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State101GetMbSnrByService;
import com.ixtatia.ib.statemachine.scn.State90Coding;

public class ScnGateScnCodingController implements IStateController {

	private final GateScnCodingModule.GateScnCodingModuleResult moduleResult;

	public ScnGateScnCodingController(GateScnCodingModule.GateScnCodingModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Switching on a null gate result throws NullPointerException before any case is reached.
		switch (moduleResult) {
			case ContinueToScnCoding:
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State101GetMbSnrByService.class, ModuleResultType.PASSED);

			case SkipScnCoding:
				// Skipping still reports PASSED, so for the runner a skipped gate is not a
				// failure.
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class, ModuleResultType.PASSED);

			default:
				return new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
		}
	}

}
