/*
 * Sets up the runner for the target-state calculation. initRunner first creates the target-state
 * manager through the context and then registers every state class the runner may visit. The
 * default start and final states come from the context.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.updatecalculation.targetstate.StartupRunnerTargetStateContext;

public class StartupRunnerTargetState extends AbstractStartupRunner {

    /**
     * Only a StartupRunnerTargetStateContext is accepted here, and that is what lets initRunner
     * cast context to that type.
     */
    public StartupRunnerTargetState(final StartupRunnerTargetStateContext context) {
        super(context);
    }

    @Override
    protected void saveRunnerSpecificErrorResult() {
    }

    /**
     * The manager is created before the states are registered. The method returns true
     * unconditionally, so a failure here can only surface as an exception.
     */
    @Override
    public boolean initRunner() {
        ((StartupRunnerTargetStateContext) context).createAndInitTsManager();
        registerStates();
        return true;
    }

    /**
     * The default start state is registered first and the default final state last. The
     * target-state steps sit between them in ascending numeric order, 13 to 80.
     */
    private void registerStates() {
        registerStateClass(context.getDefaultStartStateClass());
        registerStateClass(State13PreGetSwInstruction.class);
        registerStateClass(State15PreTargetStateReadEcuContext.class);
        registerStateClass(State18ExecutePreSwInstructionCb.class);
        registerStateClass(State20GetSwInstruction.class);
        registerStateClass(State21ExecutePostSwInstruction.class);
        registerStateClass(State22ExecutePostSwInstructionCb.class);
        registerStateClass(State30PrepareEcusToUpdateViaVum.class);
        registerStateClass(State69TargetStateDocumentationDataCollection.class);
        registerStateClass(State70ShowTargetStateResult.class);
        registerStateClass(State80LogFlashReason.class);
        registerStateClass(context.getDefaultFinalStateClass());
    }

}
