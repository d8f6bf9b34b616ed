/*
 * After the sequence is created, success continues to the CB pre-flashware copy state and failure
 * exits the runner. Unlike the controllers that report a fixed PASSED type, both branches here
 * forward the original module result.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State61ExecuteCbPreFlashwareCopy;

/**
 * State60CreateSequenceController
 */
public class State60CreateSequenceController implements IStateController {
	
	
	private final ModuleResult moduleResult;
	
	/**
	 * Constructor
	 * @param moduleResult result of creating the sequence
	 */
	public State60CreateSequenceController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// Because the same result object is passed on success, whatever it carries reaches the
		// next state rather than a generic passed marker.
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State61ExecuteCbPreFlashwareCopy.class, moduleResult);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}

}
