/*
 * Checks the preconditions before the action steps, with retry, as an SCN state, and records the
 * outcome as a task result. buildContext creates two contexts: a
 * CheckPreconditionPreActionStepsContext kept in a field, and a generic retry module context that
 * is returned. runModule runs CheckPreconditionModuleWithRetry on the returned context.
 * calculateStateResult asks the controller for the StateResult and then stores its module result
 * in the kept context under MainTask.PRE_ACTION_STEPS_CHECK_PRECONDITIONS. buildContext must
 * therefore run on the same instance before calculateStateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.checkprecondition.CheckPreconditionModuleWithRetryModuleContextBuilderPreActionSteps;
import com.ixtatia.ib.main.modules.checkprecondition.CheckPreconditionPreActionStepsBuilder;
import com.ixtatia.ib.main.modules.checkprecondition.CheckPreconditionPreActionStepsContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CheckPreconditionPreActionStepsStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State59CheckPreconditionPreActionSteps
		extends AbstractScnState<CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient>, CheckPreconditionModuleResult> {
	private static final int STATE_ID = 11880;
	/**
	 * Holds the context built in buildContext so that calculateStateResult can later record the
	 * task result; it stays null until buildContext has run.
	 */
	private CheckPreconditionPreActionStepsContext stateContext;

	public State59CheckPreconditionPreActionSteps() {
		super(STATE_ID);
	}

	@Override
	public CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient> buildContext() {
		// This assignment is a side effect of building the module context; without it,
		// calculateStateResult would dereference a null field.
		stateContext = new CheckPreconditionPreActionStepsBuilder().build();
		return new CheckPreconditionModuleWithRetryModuleContextBuilderPreActionSteps()
				.build();
	}

	@Override
	public CheckPreconditionModuleResult runModule(
			CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient> moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// The retry behaviour lives in CheckPreconditionModuleWithRetry; this method only runs it
		// and passes on ControlFlowException or EcuBlServiceException.
		return new CheckPreconditionModuleWithRetry(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(CheckPreconditionModuleResult moduleResult) {
		StateResult stateResult = new CheckPreconditionPreActionStepsStateController(moduleResult).calculate();
		// The result is recorded only after the controller has decided it, so the stored task
		// result matches the StateResult returned unchanged on the next line.
		stateContext.addTaskResult(MainTask.PRE_ACTION_STEPS_CHECK_PRECONDITIONS, stateResult.getModuleResult());
		return stateResult;
	}
}
