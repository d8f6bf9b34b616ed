/*
 * Wires CopyFlashFilesModule into the state machine as a state of the AbstractTargetStateState
 * kind. buildContext sets the download use case on a new context, runModule hands that context to
 * a new CopyFlashFilesModule, and calculateStateResult turns the module's ModuleResult into a
 * StateResult through State62CopyFlashFilesController.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModule;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModuleContext;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModuleContextBuilder;
import com.ixtatia.ib.main.modules.copyflashfiles.DownloadUseCase;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State62CopyFlashFilesController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State62CopyFlashFiles extends AbstractTargetStateState<CopyFlashFilesModuleContext, ModuleResult> {

  /**
   * Passed once to the superclass constructor and read nowhere else in this class.
   */
  private static final int STATE_ID = 70900;

  public State62CopyFlashFiles() {
    super(STATE_ID);
  }

  @Override
  public CopyFlashFilesModuleContext buildContext() {
    // DOWNLOAD_IB_FW_TO_FBV_VUM_FW_TO_RDS is the only input the builder receives, so every context
    // this state creates carries that same use case.
    return new CopyFlashFilesModuleContextBuilder(
        DownloadUseCase.DOWNLOAD_IB_FW_TO_FBV_VUM_FW_TO_RDS).build();
  }

  @Override
  public ModuleResult runModule(CopyFlashFilesModuleContext moduleContext)
      throws ControlFlowException, EcuBlServiceException {
    CopyFlashFilesModule updateSwCalculationCopyFlashFilesModule =
        new CopyFlashFilesModule(moduleContext);
    return updateSwCalculationCopyFlashFilesModule.run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new State62CopyFlashFilesController(moduleResult).calculate();
  }

}
