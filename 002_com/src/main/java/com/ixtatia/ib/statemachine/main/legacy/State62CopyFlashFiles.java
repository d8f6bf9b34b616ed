/*
 * Copies flash files as a state on AbstractVpState. buildContext fixes the download use case to
 * DOWNLOAD_ALL_FW_TO_FBV when building the context, runModule runs a CopyFlashFilesModule over
 * that context, and calculateStateResult turns the ModuleResult into a StateResult through
 * State62CopyFlashFilesController.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModule;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModuleContext;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModuleContextBuilder;
import com.ixtatia.ib.main.modules.copyflashfiles.DownloadUseCase;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State62CopyFlashFilesController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State62CopyFlashFiles extends AbstractVpState<CopyFlashFilesModuleContext, ModuleResult> {

    private final static int STATE_ID = 40450;

    public State62CopyFlashFiles() {
        super(STATE_ID);
    }

    @Override
    public CopyFlashFilesModuleContext buildContext() {
        // The use case is hard-wired here, so every run of this state builds its context for the
        // same DOWNLOAD_ALL_FW_TO_FBV case; any other download case would need a different builder
        // argument.
        return new CopyFlashFilesModuleContextBuilder(DownloadUseCase.DOWNLOAD_ALL_FW_TO_FBV).build();
    }

    @Override
    public ModuleResult runModule(CopyFlashFilesModuleContext copyFlashfilesModuleContext)
            throws ControlFlowException, EcuBlServiceException {
        return new CopyFlashFilesModule(copyFlashfilesModuleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        StateResult stateResult = new State62CopyFlashFilesController(moduleResult).calculate();
        return stateResult;
    }
}
