/*
 * Chooses the state that follows saving the master ECU's coding. On success the machine continues
 * to the exchange state with a passed result. Otherwise the runner exits, carrying the module
 * result it was given.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State10DoExchange;

/**
 * PreExchangeSaveCodingMasterEcuController
 */
public class PreExchangeSaveCodingMasterEcuController implements IStateController {
	
	private final ModuleResult moduleResult;
	
	/**
	 * Constructor
	 * @param moduleResult result of saving the coding of the master ecu
	 */
	public PreExchangeSaveCodingMasterEcuController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// Success is judged only by isSuccess; the original result is kept for the exit branch so
		// its failure information is not replaced.
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State10DoExchange.class, ModuleResultType.PASSED);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}

}
