/*
 * State 40450 of the VP state machine. It builds a copy-flash-files context, runs the
 * update-calculation copy module with that context, and then hands the module result to its
 * controller to choose the next state.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State62CopyFlashFilesVpController;
import com.ixtatia.ib.vp.modules.copy.UpdateSwCalculationCopyFlashFilesModule;
import com.ixtatia.ib.vp.modules.copy.VpCopyFlashFilesModuleContext;
import com.ixtatia.ib.vp.modules.copy.VpCopyFlashFilesModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * <b>ID 40450.</b>
 * 
 *
 */
public class State62CopyFlashFilesVp extends AbstractVpState<VpCopyFlashFilesModuleContext, ModuleResult> {
    /**
     * Passed to the superclass as this state's identifier, matching the ID in the class doc.
     */
    private static final int STATE_ID = 40450;

    public State62CopyFlashFilesVp() {
        super(STATE_ID);
    }

    @Override
    public VpCopyFlashFilesModuleContext buildContext() {
        return new VpCopyFlashFilesModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(VpCopyFlashFilesModuleContext c) throws ControlFlowException, EcuBlServiceException {
        // Creates a new module around the given context on each call and returns its result
        // unchanged.
        return new UpdateSwCalculationCopyFlashFilesModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult m) {
        return new State62CopyFlashFilesVpController(m).calculate();
    }
}
