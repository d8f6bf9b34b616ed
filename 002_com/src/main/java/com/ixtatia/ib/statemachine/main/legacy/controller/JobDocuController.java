/*
 * Picks the state after the job documentation view from whether the documentation was shown. A
 * shown view continues to State90CbAfterEntireProcess, and a view not shown goes to
 * State95FinalPing; both report PASSED. Any other constant throws IllegalStateException.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State90CbAfterEntireProcess;
import com.ixtatia.ib.statemachine.main.legacy.State95FinalPing;

public class JobDocuController implements IStateController {

	private final JobDocuViewModuleResult moduleResult;
	
	public JobDocuController(JobDocuViewModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		
		switch(moduleResult) {
		case JOBDOCU_SHOWN:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90CbAfterEntireProcess.class, ModuleResultType.PASSED);
		case JOBDOCU_NOT_SHOWN:
			// Unlike the shown branch, this one passes a ModuleResult object rather than the bare
			// PASSED type, so a different StateResult constructor is used.
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State95FinalPing.class, new ModuleResult(ModuleResultType.PASSED));
		default:
			throw new IllegalStateException("Case is not meant to exist!");
		}
	}

}
