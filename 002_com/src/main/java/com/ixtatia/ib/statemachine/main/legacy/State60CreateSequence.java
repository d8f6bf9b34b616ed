/*
 * Creates a sequence as a main state. buildContext gets a fresh CreateSequenceModuleContext from
 * its builder, runModule runs a new CreateSequenceModule over it, and calculateStateResult hands
 * the returned ModuleResult to a controller whose calculate() gives the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.sequencecreation.CreateSequenceModule;
import com.ixtatia.ib.main.modules.sequencecreation.CreateSequenceModuleContext;
import com.ixtatia.ib.main.modules.sequencecreation.CreateSequenceModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State60CreateSequenceController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60CreateSequence extends AbstractMainState<CreateSequenceModuleContext, ModuleResult> {

    private final static int STATE_ID = 11900;

    public State60CreateSequence() {
        super(STATE_ID);
    }

    @Override
    public CreateSequenceModuleContext buildContext() {
        return new CreateSequenceModuleContextBuilder().build();
    }

    /**
     * Declares only ControlFlowException, unlike several sibling states that also pass on
     * EcuBlServiceException; whatever the module throws propagates uncaught.
     */
    @Override
    public ModuleResult runModule(CreateSequenceModuleContext moduleContext)
            throws ControlFlowException {
        return new CreateSequenceModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        StateResult stateResult = new State60CreateSequenceController(moduleResult).calculate();
        return stateResult;
    }
}
