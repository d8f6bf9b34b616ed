/*
 * Maps the report evaluation result to the flash-file copy state. Success and failure both
 * continue to State20CopyFailedVumEcuFlashFiles, recorded as PASSED or FAILED_IGNORE_ERROR
 * respectively.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State20CopyFailedVumEcuFlashFiles;

public class State17EvalVumReportController implements IStateController {

	private final ModuleResult moduleResult;

	public State17EvalVumReportController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// The decision uses isSuccess on the result itself, not getType().isPassed() as the
		// State10 and State15 controllers do.
		if (moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State20CopyFailedVumEcuFlashFiles.class, ModuleResultType.PASSED);
		} else {
			// A failed evaluation is still followed by the copy state, so the copy runs after
			// every report evaluation.
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State20CopyFailedVumEcuFlashFiles.class, 
					ModuleResultType.FAILED_IGNORE_ERROR
					);
		}

		return stateResult;
	}

}
