/*
 * Handles the result of copying the flash files. It logs the module result type, then continues to
 * running the sequence on success or exits the runner on failure. Both branches forward the same
 * module result.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State65RunSequence;

/**
 * State62CopyFlashFilesController
 */
public class State62CopyFlashFilesController implements IStateController {

	/**
	 * One logger for the class, used only to record the incoming result type.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(State62CopyFlashFilesController.class);

	private final ModuleResult moduleResult;

	/**
	 * Constructor
	 * 
	 * @param moduleResult result of copying the flash files
	 */
	public State62CopyFlashFilesController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// The log call comes before the branch, so the type is recorded for both success and
		// failure.
		logger.info("ModuleResult=  " + moduleResult.getType());
		StateResult stateResult;
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State65RunSequence.class, moduleResult);
		} else {
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		return stateResult;
	}

}
