package com.ixtatia.ib.common.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Derive the StateResult from the ModuleResult and provide it to the runner.<br>
 * This class does the incapsulation of the behavior into this class so that Controllers can decide if they handle 
 * a result by its own or use the StandardControllerResult.
 * Since the standard controller will use only one nextState, this has to be passed in the constructor.
 * The class holds the implementation of the methods,s o that it is easy for other controllers to decide if the use 
 * or maybe partly overwrite the standard behavior.
 * 
 */
public class StandardControllerModuleResult {
	private static final IBProtocol logger = IBProtocol.getLogger(StandardControllerModuleResult.class);
	
	private static final String ERR_MSG_PREFIX = "System Error - cannot handle moduleResult type=";
	/**
	 * When this is null, PASSED and FAILED_IGNORE_ERROR results are turned into a fatal error.
	 */
	private final Class<? extends IState> nextState;

	/**
	 * @param nextState the state to continue with on a passed result, may be null
	 */
	public StandardControllerModuleResult(Class<? extends IState> nextState) {
		this.nextState = nextState;
	}

	public StandardControllerModuleResult() {
		this(null);
	}
	

	/**
	 * This method may be overwritten in extending classes.
	 * @param moduleResult 
	 * @return the StateResult to the runnerState machine
	 */
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		
		// A null type makes the switch throw NullPointerException.
		final ModuleResultType moduleResultType = moduleResult.getType();
		final StateResult stateResult;
		
		switch (moduleResultType) {
		// Both of these results continue with nextState.
		case PASSED:
		case FAILED_IGNORE_ERROR:
			if (nextState != null) {
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, moduleResult, nextState);
			}
			else {
				// For example, "System Error - cannot handle moduleResult type=PASSED => missing
				// nextState!".
				stateResult = createFatalErrorStateResult(ERR_MSG_PREFIX+moduleResultType + " => missing nextState!");
			}
			break;
		// Aborts skip the remaining states and go to the final state.
		case FAILED_ABORT:
		case FAILED_USER_ABORT:
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
			break;
		// A plain failure leaves the runner directly, without the final state.
		case FAILED:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;
		// Reached for every other type, including FAILED_FATAL, which is wrapped again in a new
		// fatal result.
		default:
			stateResult = createFatalErrorStateResult(ERR_MSG_PREFIX+moduleResultType);
			break;
		}
		logger.debug("Handling unexpected ModuleResultType '" + moduleResultType + "'. Return " + stateResult);
		
		return stateResult;
	}
	
	/**
	 * Wraps the message in an IllegalStateException inside a FAILED_FATAL result that exits the
	 * runner.
	 */
	private static StateResult createFatalErrorStateResult(final String message) {
        final IllegalStateException e = new IllegalStateException(message);
        return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
	}
	

}
