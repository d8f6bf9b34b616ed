/*
 * Turns the CAN monitoring result into the next state. Only PASSED continues, to State10GetEcuId,
 * and any other type exits the runner.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State10GetEcuId;

public class ScnCanMonitoringController implements IStateController {

	private final ModuleResult moduleResult;

	public ScnCanMonitoringController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Compares the enum constant with ==, so a null type also takes the exit branch instead of
		// throwing.
		if (moduleResult.getType() == ModuleResultType.PASSED) {
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State10GetEcuId.class, moduleResult.getType());
		} else {
			// Non-pass results carry the whole module result to the exit, not just a type.
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
	}

}
