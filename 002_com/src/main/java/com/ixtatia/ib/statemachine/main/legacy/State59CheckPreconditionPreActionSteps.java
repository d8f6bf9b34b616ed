/*
 * Checks preconditions before the pre-action steps with a retry-capable module, and records the
 * outcome as a task result. buildContext builds two objects. It keeps a state context in a field
 * and returns a retry module context for runModule. calculateStateResult then derives the
 * StateResult through a controller. It writes that result's module result into the kept state
 * context under the pre-action-steps precondition task.
 */
package com.ixtatia.ib.statemachine.main.legacy;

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
import com.ixtatia.ib.statemachine.main.legacy.controller.CheckPreconditionPreActionStepsStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State59CheckPreconditionPreActionSteps
        extends
        AbstractScnState<CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient>, CheckPreconditionModuleResult> {

    private final static int STATE_ID = 11880;
    /**
     * Set only in buildContext and read in calculateStateResult, so buildContext must run on this
     * instance first or the task result write fails with a NullPointerException.
     */
    private CheckPreconditionPreActionStepsContext stateContext;

    public State59CheckPreconditionPreActionSteps() {
        super(STATE_ID);

    }

    @Override
    public CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient> buildContext() {
        stateContext = new CheckPreconditionPreActionStepsBuilder().build();
        return new CheckPreconditionModuleWithRetryModuleContextBuilderPreActionSteps().build();

    }

    @Override
    public CheckPreconditionModuleResult runModule(
            CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient> moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        return new CheckPreconditionModuleWithRetry(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(CheckPreconditionModuleResult moduleResult) {

        StateResult stateResult = new CheckPreconditionPreActionStepsStateController(moduleResult).calculate();
        // Stores stateResult.getModuleResult(), the value carried back in the controller's
        // StateResult, not the moduleResult parameter passed into this method.
        this.stateContext.addTaskResult(MainTask.PRE_ACTION_STEPS_CHECK_PRECONDITIONS, stateResult.getModuleResult());

        return stateResult;
    }
}
