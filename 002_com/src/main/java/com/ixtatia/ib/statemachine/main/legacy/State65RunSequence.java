/*
 * Runs a sequence as a main state. buildContext builds an ExecuteSequenceModuleContext, and
 * runModule executes a fresh ExecuteSequenceModule and returns its ExecuteSequenceModuleResult, a
 * specific type rather than the plain ModuleResult. calculateStateResult passes that result to
 * State65RunSequenceController to get the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModule;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleContext;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleContextBuilder;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State65RunSequenceController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State65RunSequence extends AbstractMainState<ExecuteSequenceModuleContext, ExecuteSequenceModuleResult> {

    private final static int STATE_ID = 12000;

    public State65RunSequence() {
        super(STATE_ID);
    }

    @Override
    public ExecuteSequenceModuleContext buildContext() {
        return new ExecuteSequenceModuleContextBuilder().build();
    }

    /**
     * ControlFlowException and EcuBlServiceException from the module leave this method unchanged;
     * no handling happens at this level, so the caller must deal with both.
     */
    @Override
    public ExecuteSequenceModuleResult runModule(ExecuteSequenceModuleContext moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        return new ExecuteSequenceModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ExecuteSequenceModuleResult moduleResult) {
        StateResult stateResult = new State65RunSequenceController(moduleResult).calculate();
        return stateResult;
    }
}
