/*
 * Sets up the VUI state machine run. Initialising first creates and initialises the VUI manager on
 * the context, then registers the state classes. Registration runs from the context's default
 * start state, through the listed VUI states, to its default final state.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.vui.StartupRunnerVuiContext;

public class StartupRunnerVui extends AbstractStartupRunner
{
    /**
     * The constructor accepts only a StartupRunnerVuiContext, and the cast in initRunner relies on
     * that.
     */
    public StartupRunnerVui(StartupRunnerVuiContext ctx)
    {
        super(ctx);
    }

    @Override
    protected void saveRunnerSpecificErrorResult()
    {
        // nothing to store for VUI
    }

    @Override
    public boolean initRunner()
    {
        ((StartupRunnerVuiContext) context).createAndInitVuiManager();
        // States are registered only after the VUI manager exists, and initRunner reports true
        // unconditionally once both calls return.
        registerStates();
        return true;
    }

    private void registerStates()
    {
        // The start class goes first and the final class last. The ten classes between them are
        // added in ascending order of the number in their names.
        registerStateClass(context.getDefaultStartStateClass());
        registerStateClass(State13PreGetSwInstruction.class);
        registerStateClass(State15PreTargetStateReadEcuContext.class);
        registerStateClass(State18ExecutePreSwInstructionCb.class);
        registerStateClass(State20GetSwInstruction.class);
        registerStateClass(State21ExecutePostSwInstruction.class);
        registerStateClass(State22ExecutePostSwInstructionCb.class);
        registerStateClass(State30PrepareEcusToUpdateViaVum.class);
        registerStateClass(State70ShowVuiResult.class);
        registerStateClass(State80LogFlashReason.class);
        registerStateClass(State88ExecuteCbPreFlashwareCopy.class);
        registerStateClass(context.getDefaultFinalStateClass());
    }
}
