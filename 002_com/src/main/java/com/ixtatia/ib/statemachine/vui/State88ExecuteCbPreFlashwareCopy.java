/*
 * Runs the pre flashware copy callback. This state extends AbstractVpState rather than
 * AbstractVuiState. It builds an ExecuteCbPreFlashwareCopyModuleContext, runs
 * ExecuteCbPreFlashwareCopyModule on it, and passes the ModuleResult to
 * State88CbPreFlashwareCopyController to obtain the state result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State88CbPreFlashwareCopyController;
import com.ixtatia.ib.vui.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModule;
import com.ixtatia.ib.vui.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContext;
import com.ixtatia.ib.vui.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This state is responsible for calling the callback
 * 'execute cb pre flashware copy' of the VUI.
 */
public class State88ExecuteCbPreFlashwareCopy
        extends
        AbstractVpState<ExecuteCbPreFlashwareCopyModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor. It lies outside the 70xxx range that the
     * other states in this package use.
     */
    private static final int STATE_ID = 31600;

    public State88ExecuteCbPreFlashwareCopy()
    {
        super(STATE_ID);
    }

    @Override
    public ExecuteCbPreFlashwareCopyModuleContext buildContext()
    {
        return new ExecuteCbPreFlashwareCopyModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    ExecuteCbPreFlashwareCopyModuleContext moduleContext)
            throws ControlFlowException
    {
        // A new callback module is created for every run, and a ControlFlowException from it
        // reaches the caller.
        return new ExecuteCbPreFlashwareCopyModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller computes the state result from the callback module's result.
        return new State88CbPreFlashwareCopyController(moduleResult)
                        .calculate();
    }
}
