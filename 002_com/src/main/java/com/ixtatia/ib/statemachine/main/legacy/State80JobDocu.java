/*
 * Produces the job documentation as a main state. buildContext builds a JobDocuModuleContext, and
 * runModule runs JobDocuModule on it and returns a JobDocuViewModuleResult. calculateStateResult
 * passes that view result to JobDocuController to obtain the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.jobdocu.JobDocuModule;
import com.ixtatia.ib.main.modules.jobdocu.JobDocuModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.JobDocuModuleContextBuilder;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.JobDocuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State80JobDocu extends AbstractMainState<JobDocuModuleContext, JobDocuViewModuleResult> {

    private final static int STATE_ID = 12600;

    public State80JobDocu() {
        super(STATE_ID);
    }

    @Override
    public JobDocuModuleContext buildContext() {
        return new JobDocuModuleContextBuilder().build();
    }

    /**
     * A fresh JobDocuModule is made for each call; ControlFlowException and EcuBlServiceException
     * from its run propagate to the caller unchanged.
     */
    @Override
    public JobDocuViewModuleResult runModule(JobDocuModuleContext moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        return new JobDocuModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(JobDocuViewModuleResult moduleResult) {
        StateResult stateResult = new JobDocuController(moduleResult).calculate();
        return stateResult;
    }
}
