/*
 * Maps the pre-exchange gate module's decision onto the next state of the legacy state machine.
 * The constructor stores the enum value, and calculate switches on it. The exchange case continues
 * to reading the master ECU context. The no-exchange case continues to the ignition-on check
 * without exchange. Both are reported as passed.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State05PreExchangeReadMasterEcuContext;
import com.ixtatia.ib.statemachine.main.legacy.State201CheckIgnitionOnWithoutExchange;

/**
 * PreExchangeGateController
 */
public class PreExchangeGateController implements IStateController {
	
	/**
	 * The gate decision is read on each calculate call; a null value would make the enum switch
	 * throw a NullPointerException.
	 */
	private final PreExchangeGateModuleResult moduleResult;
	
	/**
	 * constructor
	 * @param moduleResult the result of the pre exchange gate module
	 */
	public PreExchangeGateController(PreExchangeGateModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		switch (moduleResult) {
		case EXCHANGE_CASE:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State05PreExchangeReadMasterEcuContext.class, ModuleResultType.PASSED);
			
		case NO_EXCHANGE_CASE:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State201CheckIgnitionOnWithoutExchange.class, ModuleResultType.PASSED);
			
		default:
			// Any other enum constant ends the run with an exception that names the constant,
			// rather than falling back to a state.
			throw new IllegalStateException("invalid PreExchangeGateResult: " + moduleResult.name());
		}
	}
}
