/*
 * Decides the step after the CEBAS methods run. Success continues to the gate before pre-flash
 * with a passed result. Failure exits the runner and forwards the module result.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State40GatePreFlash;

/**
 * State35DoCebasMethodsIfRequiredController
 */
public class State35DoCebasMethodsIfRequiredController implements IStateController {
	
	private final ModuleResult moduleResult;
	
	/**
	 * Stores the result without validation; calculate dereferences it.
	 */
	public State35DoCebasMethodsIfRequiredController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		final StateResult stateResult;
		// Only isSuccess decides the branch; the result's type is not inspected further.
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40GatePreFlash.class, ModuleResultType.PASSED);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}

}
