/*
 * Decides the step after the master ECU context is read. Success moves on to saving the master
 * ECU's coding with a passed result. Failure stops the runner and hands over the module result
 * unchanged, so its failure details travel with the exit.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State08PreExchangeSaveCodingMasterEcu;

/**
 * PreExchangeReadMasterEcuContextController
 */
public class PreExchangeReadMasterEcuContextController implements IStateController {
	
	private final ModuleResult moduleResult;
	
	/**
	 * constructor
	 * @param moduleResult result of reading the master ecu context
	 */
	public PreExchangeReadMasterEcuContextController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// Only isSuccess is consulted; the failure branch forwards the whole result object rather
		// than a plain result type.
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State08PreExchangeSaveCodingMasterEcu.class, ModuleResultType.PASSED);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}
	
}
