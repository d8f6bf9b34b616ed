/*
 * Wires JobDocuModule into the state machine as a main state. A context from
 * JobDocuModuleContextBuilder is run through a new JobDocuModule, and JobDocuController turns the
 * returned JobDocuViewModuleResult into the StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.jobdocu.JobDocuModule;
import com.ixtatia.ib.main.modules.jobdocu.JobDocuModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.JobDocuModuleContextBuilder;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.JobDocuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Job Docu state.
 */
public class State80JobDocu
		extends AbstractMainState<JobDocuModuleContext, JobDocuViewModuleResult> {

	/**
	 * Identifier passed to AbstractMainState and not used anywhere else in this class.
	 */
	private static final int STATE_ID = 12600;

	public State80JobDocu() {
		super(STATE_ID);
	}

	@Override
	public JobDocuModuleContext buildContext() {
		return new JobDocuModuleContextBuilder().build();
	}

	@Override
	public JobDocuViewModuleResult runModule(JobDocuModuleContext moduleContext)
          throws ControlFlowException, EcuBlServiceException {
		// EcuBlServiceException and ControlFlowException from the module pass through without
		// being caught.
		return new JobDocuModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(JobDocuViewModuleResult moduleResult) {
		return new JobDocuController(moduleResult).calculate();
	}

}
